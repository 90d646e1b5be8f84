/*
 * Shows MyThpzEntity.Item records as thpzy_item rows for a RecyclerView and reports taps on four
 * action views to an OnStateClickListener. onCreate inflates a row into ViewHolder, which finds
 * the child views once. onBind fills the image and texts, uses button_status to choose which one
 * of tv_qzsh, tv_ljpj and tv_pjxq is visible, and attaches handlers. Each handler calls
 * callOnStateClick with a fixed code and the bound item: 1 for tv_dhxq, 2 for tv_qzsh, 3
 * for tv_ljpj and 4 for tv_pjxq.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.MyThpzEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class THPZYAdapter extends BaseRecyclerAdapter<MyThpzEntity.Item> {

    public Context mContext;
    public OnStateClickListener listener;

    public THPZYAdapter(Context context, OnStateClickListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.thpzy_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition,
                       MyThpzEntity.Item data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            Glide.with(mContext).asBitmap().load(data.goods_avatar_url).into(holder.img_goodhead);
            holder.tv_title.setText(data.goods_name);
            holder.pro_num.setText("项目编号：" + data.project_sn);
            // Appends the 份 suffix, so a count of 2 shows as 2份.
            holder.sy_num.setText(data.count + "份");
            holder.tv_money.setText(data.price);
            holder.tv_des.setText(data.voucher_desc);
            // The value is read once into a local, and the switch below picks the visible button
            // from it.
            int button_status = data.button_status;// 0, 无按钮; 1, 去确认收货; 2 去评价; 3 评价详情

            // Each case sets all three buttons, so at most one state button shows. For example,
            // button_status 2 shows only tv_ljpj, and tapping it sends code 3, while 0 hides all
            // three. A value outside 0 to 3 matches no case and leaves the three views as they
            // were.
            switch ((button_status)) {
                case 0://无按钮
                    holder.tv_ljpj.setVisibility(View.GONE);
                    holder.tv_pjxq.setVisibility(View.GONE);
                    holder.tv_qzsh.setVisibility(View.GONE);
                    break;
                case 1://去确认收货
                    holder.tv_ljpj.setVisibility(View.GONE);
                    holder.tv_pjxq.setVisibility(View.GONE);
                    holder.tv_qzsh.setVisibility(View.VISIBLE);
                    break;
                case 2://去评价
                    holder.tv_ljpj.setVisibility(View.VISIBLE);
                    holder.tv_pjxq.setVisibility(View.GONE);
                    holder.tv_qzsh.setVisibility(View.GONE);
                    break;
                case 3://查看评价
                    holder.tv_ljpj.setVisibility(View.GONE);
                    holder.tv_pjxq.setVisibility(View.VISIBLE);
                    holder.tv_qzsh.setVisibility(View.GONE);
                    break;
            }
            // tv_dhxq's visibility is never set here, so it keeps what the layout gives it and
            // gets a handler on every row.
            holder.tv_dhxq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 1, data);
                }
            });
            // The three state buttons get handlers whatever the status. Only the one made visible
            // by the switch can actually be tapped by the user.
            holder.tv_qzsh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 2, data);
                }
            });
            holder.tv_ljpj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 3, data);
                }
            });
            holder.tv_pjxq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 4, data);
                }
            });
        }
    }

    /**
     * 按钮点击事件
     */
    public void callOnStateClick(OnStateClickListener listener, int flag, MyThpzEntity.Item item) {
        // A null listener makes every tap a no-op.
        if (listener != null) {
            listener.onOperate(flag, item);
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<MyThpzEntity.Item>.Holder {
        CustomRoundAngleImageView img_goodhead;
        TextView pro_num;
        LinearLayout linear_state;
        TextView sy_num;
        TextView tv_title;
        TextView tv_money;
        TextView tv_des;
        TextView tv_dhxq;//兑换详情
        TextView tv_qzsh;//确认收货
        TextView tv_ljpj;//立即评价
        TextView tv_pjxq;//评价详情

        /**
         * Finds each child once per created row, so repeated binds during scrolling reuse the same
         * references.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            img_goodhead = itemView.findViewById(R.id.img_goodhead);
            pro_num = itemView.findViewById(R.id.pro_num);
            linear_state = itemView.findViewById(R.id.linear_state);
            sy_num = itemView.findViewById(R.id.sy_num);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_des = itemView.findViewById(R.id.tv_des);
            tv_dhxq = itemView.findViewById(R.id.tv_dhxq);
            tv_qzsh = itemView.findViewById(R.id.tv_qzsh);
            tv_ljpj = itemView.findViewById(R.id.tv_ljpj);
            tv_pjxq = itemView.findViewById(R.id.tv_pjxq);
        }
    }

    /**
     * The host's onOperate must treat these four codes as listed. They do not line up with the
     * codes of the PZEntity adapters.
     */
    public interface OnStateClickListener {
        //1：兑换详情 2：确认收货 3：立即评论 4：评论详情
        void onOperate(int operate, MyThpzEntity.Item item);
    }
}
