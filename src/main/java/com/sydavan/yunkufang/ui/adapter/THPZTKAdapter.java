/*
 * Shows a list of TKJLEntity.Item records as rows of the thpztk_item layout in a RecyclerView, and
 * passes taps on each row's tv_tkstate view to the OnStateClickListener given to the constructor.
 * onCreate inflates a row and wraps it in ViewHolder, which finds the child views once. onBind
 * fills those views from one item and attaches the tap handler. Every tap goes through
 * callOnStateClick with code 1 and the bound item, and nothing happens if no listener was
 * supplied.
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
import com.sydavan.yunkufang.modle.entity.TKJLEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class THPZTKAdapter extends BaseRecyclerAdapter<TKJLEntity.Item> {

    public Context mContext;
    public OnStateClickListener listener;

    public THPZTKAdapter(Context context, OnStateClickListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params sized for the
        // RecyclerView. It leaves adding the view to the RecyclerView itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.thpztk_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition,
                       TKJLEntity.Item data) {
        // Only this adapter's own ViewHolder is filled. Any other holder type reaching onBind is
        // skipped rather than failing on the cast.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            Glide.with(mContext).asBitmap().load(data.goods_avatar_url).into(holder.img_goodhead);
            holder.tv_title.setText(data.goods_name);
            holder.pro_num.setText("项目编号：" + data.project_sn);
            // The count gets a 份 suffix, so a repay_num of 3 shows as 3份.
            holder.sy_num.setText(data.repay_num+"份");
            holder.tv_money.setText(data.price);
            holder.tv_des.setText(data.voucher_desc);
            // The handler is replaced on every bind, so a recycled row always reports the item it
            // was most recently bound to, not an earlier one.
            holder.tv_tkstate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 1, data);
                }
            });
        }
    }

    /**
     * 按钮点击事件
     */
    public void callOnStateClick(OnStateClickListener listener, int flag, TKJLEntity.Item item) {
        // A null listener turns every tap into a no-op instead of throwing.
        if (listener != null) {
            listener.onOperate(flag, item);
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<TKJLEntity.Item>.Holder {
        CustomRoundAngleImageView img_goodhead;
        TextView pro_num;
        TextView tv_tkstate;
        TextView sy_num;
        TextView tv_title;
        TextView tv_money;
        TextView tv_des;

        public ViewHolder(View itemView) {
            super(itemView);
            img_goodhead = itemView.findViewById(R.id.img_goodhead);
            pro_num = itemView.findViewById(R.id.pro_num);
            tv_tkstate = itemView.findViewById(R.id.tv_tkstate);
            sy_num = itemView.findViewById(R.id.sy_num);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_des = itemView.findViewById(R.id.tv_des);
        }
    }

    public interface OnStateClickListener {
        //1：退款
        void onOperate(int operate, TKJLEntity.Item item);
    }
}
