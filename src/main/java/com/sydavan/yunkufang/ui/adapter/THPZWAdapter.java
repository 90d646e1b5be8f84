/*
 * Shows PZEntity.Item records as thpzw_item rows and turns taps on five controls into numbered
 * operations for an OnStateClickListener. onCreate inflates a row into ViewHolder, which keeps the
 * child views. onBind fills the image and texts, shows or hides four action buttons from the
 * item's button flags, and attaches the handlers. Every handler goes through
 * callOnStateClick with a fixed code and the bound item: 1 for tv_zy, 2 for tv_dh, 3 for
 * tv_zh, 4 for the rela2 area and 5 for tv_tkstate.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.PZEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class THPZWAdapter extends BaseRecyclerAdapter<PZEntity.Item> {

    public Context mContext;
    public OnStateClickListener listener;

    public THPZWAdapter(Context context, OnStateClickListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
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
            // The count is shown with a 份 suffix, so a count of 5 displays as 5份.
            holder.sy_num.setText(data.count + "份");
            holder.tv_money.setText(data.price);
            holder.tv_message.setText(data.message);
            holder.tv_des.setText(data.voucher_desc);
            //按钮状态
            holder.tv_tkstate.setVisibility(data.button.button_repay == 1 ? View.VISIBLE : View.GONE);
            holder.tv_zy.setVisibility(data.button.button_give == 1 ? View.VISIBLE : View.GONE);
            holder.tv_dh.setVisibility(data.button.button_use == 1 ? View.VISIBLE : View.GONE);
            holder.tv_zh.setVisibility(data.button.button_change == 1 ? View.VISIBLE : View.GONE);
            //转赠
            holder.tv_zy.setOnClickListener(new View.OnClickListener() {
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
            //转换
            holder.tv_zh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 3, data);
                }
            });
            //明细
            holder.rela2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 4, data);
                }
            });
            //退款
            holder.tv_tkstate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 5, data);
                }
            });
        }
    }

    /**
     * 按钮点击事件
     */
    public void callOnStateClick(OnStateClickListener listener, int flag, PZEntity.Item item) {
        // With no listener supplied, taps are silently dropped.
        if (listener != null) {
            listener.onOperate(flag, item);
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<PZEntity.Item>.Holder {
        CustomRoundAngleImageView img_goodhead;
        TextView pro_num;
        TextView tv_tkstate;
        TextView tv_message;
        RelativeLayout rela2;
        TextView sy_num;
        TextView tv_title;
        TextView tv_money;
        TextView tv_des;
        TextView tv_zy;
        TextView tv_dh;
        TextView tv_zh;

        /**
         * Finds each child once when the row is created, so onBind reuses the references instead
         * of searching the view tree on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            img_goodhead = itemView.findViewById(R.id.img_goodhead);
            pro_num = itemView.findViewById(R.id.pro_num);
            tv_tkstate = itemView.findViewById(R.id.tv_tkstate);
            rela2 = itemView.findViewById(R.id.rela2);
            sy_num = itemView.findViewById(R.id.sy_num);
            tv_message = itemView.findViewById(R.id.tv_message);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_des = itemView.findViewById(R.id.tv_des);
            tv_zy = itemView.findViewById(R.id.tv_zy);
            tv_dh = itemView.findViewById(R.id.tv_dh);
            tv_zh = itemView.findViewById(R.id.tv_zh);
        }
    }

    /**
     * These codes differ from THPZYZAdapter's listener even though both carry PZEntity.Item. For
     * example, 3 means tv_zh here but tv_tkstate there, so the host must interpret codes for the
     * adapter it created.
     */
    public interface OnStateClickListener {
        //1：转赠 2：兑换 3：转换 4：明细 5：退款
        void onOperate(int operate, PZEntity.Item item);
    }
}
