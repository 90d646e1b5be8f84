/*
 * Shows closed orders in a list. Each row fills in one order item's image, order number, project
 * name, unit price, quantity and refunded total. Its single button reports operate type 2 with
 * that item to the OnStateClickListener handed in at construction.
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

public class CXOrderQAdapter extends BaseRecyclerAdapter<CXORDEREntity.Item> {

    /**
     * Set once in the constructor and used for inflation, Glide loads and color lookups, so it
     * must be assigned before any row is created.
     */
    public Context mContext;
    public OnStateClickListener listener;

    public CXOrderQAdapter(Context context, OnStateClickListener listener){
        mContext = context;
        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params while leaving the attaching to RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cxorderq_item, parent, false);
        return new CXOrderQAdapter.ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final CXORDEREntity.Item data) {
        // The guard keeps the cast valid if the base class passes a holder of another type; such
        // holders are left untouched.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;

            Glide.with(mContext).asBitmap().load(data.project_avatar_url).into(holder.img_goodhead);
            holder.order_num.setText("订单号："+data.order_number);
            // Status text and color are constant for every row; no item field is read for them.
            holder.tv_sytime.setText("订单关闭");
            holder.tv_sytime.setTextColor(mContext.getResources().getColor(R.color.main_ys));
            holder.tv_title.setText(data.project_name);
            holder.tv_money.setText(data.price);
            holder.sy_num.setText("x"+data.num);
            holder.tv_bm.setText("项目编号："+data.project_number);
            holder.tv_total_money.setText("已退款￥"+data.sum_money);
            // The listener is set again on each bind because holders are recycled. The captured
            // final data makes a click report the item the row currently shows. The listener field
            // is read at click time, so replacing it later also affects rows already bound.
            holder.img_cxxd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener,2,data);
                }
            });
        }
    }
    /**
     * A null listener makes the click a no-op.
     */
    public void callOnStateClick(OnStateClickListener listener, int operatetype, CXORDEREntity.Item item) {
        if (listener != null)
            listener.onOperate(operatetype,item);
    }

    /**
     * Callback for row actions; in this adapter operatetype is only ever 2, from img_cxxd.
     */
    public interface OnStateClickListener {
        void onOperate(int operatetype, CXORDEREntity.Item item);
    }
    public class ViewHolder extends BaseRecyclerAdapter.Holder {
        CustomRoundAngleImageView img_goodhead;
        TextView order_num,tv_sytime,tv_title,tv_money,sy_num,tv_bm,tv_total_money;
        ImageView img_cxxd;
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
            img_cxxd = itemView.findViewById(R.id.img_cxxd);
        }
    }
}
