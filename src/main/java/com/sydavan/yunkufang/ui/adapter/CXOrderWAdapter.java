/*
 * Shows orders that still await payment. Each row binds one order item's image, number, minutes
 * left before closing, project, unit price, quantity and amount due. Two buttons report through
 * callOnStateClick to the listener given at construction: img_cancle as operate type 1 and
 * img_pay as 2. The constructor must run first because both the inflater and Glide use mContext.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.CXORDEREntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class CXOrderWAdapter extends BaseRecyclerAdapter<CXORDEREntity.Item> {

    public Context mContext;
    public OnStateClickListener listener;

    public CXOrderWAdapter(Context context,OnStateClickListener listener) {
        mContext = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cxorderw_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final CXORDEREntity.Item data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;

            Glide.with(mContext).asBitmap().load(data.project_avatar_url).into(holder.img_goodhead);
            holder.order_num.setText("订单号：" + data.order_number);
            // The countdown is a snapshot of count_down_i at bind time, e.g. 15 gives "剩15分关闭". It
            // changes only when the row is rebound.
            holder.tv_sytime.setText("剩" + data.count_down_i + "分关闭");
            holder.tv_title.setText(data.project_name);
            holder.tv_money.setText(data.price);
            holder.sy_num.setText("x" + data.num);
            holder.tv_bm.setText("项目编号：" + data.project_number);
            // Shows sum_money as an amount to pay, unlike the refunded label used for closed
            // orders.
            holder.tv_total_money.setText("需付款￥" + data.sum_money);
            // Both listeners are attached again on every bind since holders are recycled. Each one
            // captures the final data, so a click reports the item this row currently shows.
            holder.img_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 1, data);
                }
            });
            holder.img_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 2, data);
                }
            });
        }
    }

    /**
     * Forwards to the passed listener only when it is non-null, so a null listener turns both
     * buttons into no-ops.
     */
    public void callOnStateClick(CXOrderWAdapter.OnStateClickListener listener, int operatetype, CXORDEREntity.Item item) {
        if (listener != null)
            listener.onOperate(operatetype, item);
    }

    /**
     * Operate codes are local to this adapter: 1 comes from img_cancle and 2 from img_pay.
     */
    public interface OnStateClickListener {
        void onOperate(int operatetype, CXORDEREntity.Item item);
    }

    /**
     * Views are looked up once per inflated row and reused across rebinds.
     */
    public class ViewHolder extends BaseRecyclerAdapter.Holder {
        CustomRoundAngleImageView img_goodhead;
        TextView order_num, tv_sytime, tv_title, tv_money, sy_num, tv_bm, tv_total_money;
        ImageView img_cancle, img_pay;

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
            img_cancle = itemView.findViewById(R.id.img_cancle);
            img_pay = itemView.findViewById(R.id.img_pay);

        }
    }
}
