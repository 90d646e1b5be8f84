/*
 * Lists MyJXQEntity.Item records in jxq_item rows showing the avatar, project number, name, bought
 * share count and date. Each row has four tappable areas. Every area reports the same item to the
 * OnLqClickListener supplied at construction, each with its own integer flag, so the receiver can
 * tell the actions apart only by that flag. All listeners are set inside onBind, so recycled rows
 * always report the item currently bound to them.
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
import com.sydavan.yunkufang.modle.entity.MyJXQEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class JXQAdapter extends BaseRecyclerAdapter<MyJXQEntity.Item> {
    public Context mContext;
    /**
     * Public and may be null. Taps are dropped while it is null because callOnLqClick
     * checks the value it is handed.
     */
    public OnLqClickListener listener;

    public JXQAdapter(Context mContext, OnLqClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.jxq_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, MyJXQEntity.Item data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // asBitmap makes Glide decode the avatar as a single still image.
            Glide.with(mContext).asBitmap().load(data.avatar_url).into(holder.img_goodhead);
            holder.tv_pronum.setText("项目编号：" + data.project_sn);
            holder.tv_goodms.setText(data.name);
            // For example, buy_count 3 renders as a multiplication sign, 3 and the unit suffix.
            holder.tv_fx.setText("×"+data.buy_count+"份");
            holder.tv_date.setText(data.date);
            // The flags map to areas as follows: rela_jgqq sends 1, rela_pzgl 2, rela_cxxmry 3 and
            // rela 4. Changing a number here changes which case the listener receives.
            holder.rela_pzgl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnLqClick(listener, 2, data);
                }
            });
            holder.rela_cxxmry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnLqClick(listener, 3, data);
                }
            });
            // The rela area sends flag 4; the data passed is the item captured in this bind.
            holder.rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnLqClick(listener, 4, data);
                }
            });
            holder.rela_jgqq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnLqClick(listener, 1, data);
                }
            });
        }

    }

    /**
     * Resolves every child view once when the row is inflated, so onBind only sets content and
     * listeners.
     */
    public class ViewHolder extends BaseRecyclerAdapter<MyJXQEntity.Item>.Holder {
        CustomRoundAngleImageView img_goodhead;
        TextView tv_pronum;
        RelativeLayout rela;
        TextView tv_goodms;
        TextView tv_date;
        TextView tv_phone;
        TextView tv_ygnum;
        TextView tv_fx;
        RelativeLayout rela_pzgl;
        RelativeLayout rela_cxxmry;
        RelativeLayout rela_jgqq;
        TextView tv_lq;
        TextView tv_wjhflag;
        TextView tv_gs;


        public ViewHolder(View itemView) {
            super(itemView);
            img_goodhead = itemView.findViewById(R.id.img_goodhead);
            tv_pronum = itemView.findViewById(R.id.tv_pronum);
            rela = itemView.findViewById(R.id.rela);
            tv_goodms = itemView.findViewById(R.id.tv_goodms);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_ygnum = itemView.findViewById(R.id.tv_ygnum);
            tv_fx = itemView.findViewById(R.id.tv_fx);
            rela_pzgl = itemView.findViewById(R.id.rela_pzgl);
            rela_cxxmry = itemView.findViewById(R.id.rela_cxxmry);
            rela_jgqq = itemView.findViewById(R.id.rela_jgqq);
            tv_lq = itemView.findViewById(R.id.tv_lq);
            tv_wjhflag = itemView.findViewById(R.id.tv_wjhflag);
            tv_gs = itemView.findViewById(R.id.tv_gs);
        }
    }

    /**
     * All four areas share this dispatch; the flag and item are passed through unchanged.
     */
    public void callOnLqClick(OnLqClickListener listener, int flag, MyJXQEntity.Item item) {
        if (listener != null) {
            listener.onLq(flag, item);
        }
    }

    /**
     * flag is 1 to 4, as assigned in onBind, and item is the row's data at bind time.
     */
    public interface OnLqClickListener {
        void onLq(int flag, MyJXQEntity.Item item);
    }
}
