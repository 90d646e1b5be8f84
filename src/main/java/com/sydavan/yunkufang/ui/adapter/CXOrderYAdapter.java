/*
 * Shows orders past payment, mapping off_order_status to a colored status label. For status 6
 * only, it also shows an invoice button that hands the row's item to the OnFPClickListener. Each
 * bind loads the image and order number, runs the status switch, then fills the project fields.
 * The switch alone decides whether tv_spfp is visible and what it says. The listener is stored
 * once in the constructor and called directly from the button click.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.CXORDEREntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class CXOrderYAdapter extends BaseRecyclerAdapter<CXORDEREntity.Item> {
    public Context mContext;
    private OnFPClickListener listener;

    public CXOrderYAdapter(Context context, OnFPClickListener listener){
        mContext = context;
        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cxordery_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final CXORDEREntity.Item data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;

            Glide.with(mContext).asBitmap().load(data.project_avatar_url).into(holder.img_goodhead);
            holder.order_num.setText("订单号："+data.order_number);
            // Status mapping: 2 under review, 3 rejected, 4 approved, 6 issued, 7 refunded; only 6
            // shows the invoice button. A value outside these hits no case, so tv_sytime and
            // tv_spfp keep whatever an earlier item bound to this recycled holder left there.
            switch (data.off_order_status){
                case 3:
                    holder.tv_spfp.setVisibility(View.GONE);
                    holder.tv_sytime.setText("不通过");
                    holder.tv_sytime.setTextColor(mContext.getResources().getColor(R.color.jhs));
                    break;
                case 4:
                    holder.tv_spfp.setVisibility(View.GONE);
                    holder.tv_sytime.setText("审核通过");
                    holder.tv_sytime.setTextColor(mContext.getResources().getColor(R.color.text_color_light_black));
                    break;
                case 2:
                    holder.tv_spfp.setVisibility(View.GONE);
                    holder.tv_sytime.setText("审核中");
                    holder.tv_sytime.setTextColor(mContext.getResources().getColor(R.color.blue));
                    break;
                case 6:
                    holder.tv_sytime.setText("已发放");
                    holder.tv_sytime.setTextColor(mContext.getResources().getColor(R.color.text_color_yff));
                    String fp_text;
                    // invoice_status 0, 1 or 2 gives "查看发票"; any other value, e.g. 5, gives
                    // "申请发票".
                    if (data.invoice_status!=0&&data.invoice_status!=1&&data.invoice_status!=2){
                        fp_text = "申请发票";
                    }else {
                        fp_text = "查看发票";
                    }
                    holder.tv_spfp.setText(fp_text);
                    // Hides the apply label when is_invoice parses to 1. For example,
                    // invoice_status 5 with is_invoice "1" hides the button, while invoice_status
                    // 1 always shows the view label. Because && short-circuits, is_invoice is
                    // parsed only for the apply label, and a non-integer value there throws
                    // NumberFormatException.
                    if (holder.tv_spfp.getText().equals("申请发票")&&Integer.parseInt(data.is_invoice)==1){
                        holder.tv_spfp.setVisibility(View.GONE);
                    }else {
                        holder.tv_spfp.setVisibility(View.VISIBLE);
                    }
                    // The click listener is set only in this case. Every other status sets the
                    // button to GONE, so a listener left on a recycled status-6 row cannot be
                    // tapped.
                    holder.tv_spfp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onFPClick(data);
                        }
                    });
                    break;
                case 7:
                    holder.tv_spfp.setVisibility(View.GONE);
                    holder.tv_sytime.setText("已退款");
                    holder.tv_sytime.setTextColor(mContext.getResources().getColor(R.color.gry));
                    break;
            }
            // These fields are set after the switch and do not depend on status.
            holder.tv_title.setText(data.project_name);
            holder.tv_money.setText(data.price);
            holder.sy_num.setText("x"+data.num);
            holder.tv_bm.setText("项目编号："+data.project_number);
            holder.tv_total_money.setText("付款￥"+data.sum_money);
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter.Holder {
        CustomRoundAngleImageView img_goodhead;
        TextView order_num,tv_sytime,tv_title,tv_money,sy_num,tv_bm,tv_total_money,tv_spfp;
        public ViewHolder(View itemView) {
            super(itemView);
            img_goodhead = itemView.findViewById(R.id.img_goodhead);
            order_num = itemView.findViewById(R.id.order_num);
            tv_sytime = itemView.findViewById(R.id.tv_sytime);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_money = itemView.findViewById(R.id.tv_money);
            sy_num = itemView.findViewById(R.id.sy_num);
            tv_bm = itemView.findViewById(R.id.tv_bm);
            tv_total_money = itemView.findViewById(R.id.tv_total_money);
            tv_spfp = itemView.findViewById(R.id.tv_spfp);
        }
    }

    /**
     * Receives the item of a status-6 row whose invoice button was tapped.
     */
    public interface OnFPClickListener{
        void onFPClick(CXORDEREntity.Item data);
    }
    /**
     * Forwards data to the given listener only when it is non-null; onBind calls the stored
     * listener directly instead.
     */
    public void callOnFPClick(OnFPClickListener listener,CXORDEREntity.Item data) {
        if (listener != null)
            listener.onFPClick(data);
    }

}
