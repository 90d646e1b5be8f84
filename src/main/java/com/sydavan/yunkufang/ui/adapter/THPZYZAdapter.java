/*
 * Shows PZEntity.Item records in rows inflated from the thpzw_item layout that THPZWAdapter also
 * uses. It applies the same image, text and button-visibility rules but wires only three actions.
 * onCreate builds ViewHolder, which finds the child views once, and onBind fills them and attaches
 * handlers. Taps go through callOnStateClick with code 1 for tv_zh, 2 for tv_dh and 3 for
 * tv_tkstate. Nothing happens if no listener was supplied.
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
import com.sydavan.yunkufang.modle.entity.PZEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class THPZYZAdapter extends BaseRecyclerAdapter<PZEntity.Item> {

    public Context mContext;
    public OnStateClickListener listener;

    public THPZYZAdapter(Context context, OnStateClickListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Sharing thpzw_item with THPZWAdapter means a change to that layout affects both
        // adapters, and every id looked up in either ViewHolder must stay in it.
        View v = LayoutInflater.from(mContext).inflate(R.layout.thpzw_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, PZEntity.Item data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            Glide.with(mContext).asBitmap().load(data.goods_avatar_url).into(holder.img_goodhead);
            holder.tv_title.setText(data.goods_name);
            holder.pro_num.setText("项目编号：" + data.project_sn);
            // The count gets a 份 suffix, so 4 is shown as 4份.
            holder.sy_num.setText(data.count+"份");
            holder.tv_money.setText(data.price);
            holder.tv_message.setText(data.message);
            holder.tv_des.setText(data.voucher_desc);
            //按钮状态
            holder.tv_tkstate.setVisibility(data.button.button_repay == 1 ? View.VISIBLE : View.GONE);
            holder.tv_zy.setVisibility(data.button.button_give == 1 ? View.VISIBLE : View.GONE);
            holder.tv_dh.setVisibility(data.button.button_use == 1 ? View.VISIBLE : View.GONE);
            holder.tv_zh.setVisibility(data.button.button_change == 1 ? View.VISIBLE : View.GONE);
            //转换
            holder.tv_zh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 1, data);
                }
            });
            //兑换
            holder.tv_dh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 2, data);
                }
            });
            //退款
            holder.tv_tkstate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 3, data);
                }
            });
        }
    }

    /**
     * 按钮点击事件
     */
    public void callOnStateClick(OnStateClickListener listener, int flag, PZEntity.Item item) {
        // When the adapter was built with a null listener, taps are dropped here.
        if (listener != null) {
            listener.onOperate(flag, item);
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<PZEntity.Item>.Holder {

        CustomRoundAngleImageView img_goodhead;
        TextView pro_num;
        TextView tv_tkstate;
        TextView tv_message;
        TextView sy_num;
        TextView tv_title;
        TextView tv_money;
        TextView tv_des;
        TextView tv_zy;
        TextView tv_dh;
        TextView tv_zh;

        /**
         * rela2 from the shared layout is not looked up here, so that area gets no handler from
         * this adapter.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            img_goodhead = itemView.findViewById(R.id.img_goodhead);
            pro_num = itemView.findViewById(R.id.pro_num);
            tv_tkstate = itemView.findViewById(R.id.tv_tkstate);
            tv_message = itemView.findViewById(R.id.tv_message);
            sy_num = itemView.findViewById(R.id.sy_num);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_des = itemView.findViewById(R.id.tv_des);
            tv_zy = itemView.findViewById(R.id.tv_zy);
            tv_dh = itemView.findViewById(R.id.tv_dh);
            tv_zh = itemView.findViewById(R.id.tv_zh);
        }
    }

    /**
     * A host that receives both this adapter and THPZWAdapter callbacks must read the code against
     * the adapter that produced it.
     */
    public interface OnStateClickListener {
        //1：转换 2：兑换 3：退款
        void onOperate(int operate, PZEntity.Item item);
    }
}
