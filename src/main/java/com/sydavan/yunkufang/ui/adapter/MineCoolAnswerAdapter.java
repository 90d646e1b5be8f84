/*
 * Binds CoolAskEntity.ListBean items into a RecyclerView through BaseRecyclerAdapter. That base
 * class calls onCreate to build a holder and onBind with each item and its position. Each row
 * shows a rounded avatar loaded by Glide, plus the title, nickname and answer count. flush redraws
 * the whole list.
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
import com.bumptech.glide.request.RequestOptions;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.CoolAskEntity;
import com.sydavan.yunkufang.view.GlideRoundTransform;

public class MineCoolAnswerAdapter extends BaseRecyclerAdapter<CoolAskEntity.ListBean> {

    private Context mContext;
    public boolean isFlush;

    public MineCoolAnswerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cool_ask_cool_answer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void flush() {
       notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final CoolAskEntity.ListBean data) {
        // Only holders built by onCreate are filled. A holder of another type, or a null item,
        // leaves the row showing whatever it held before.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            if (data != null) {

                // Every corner is rounded with radius 90. Because this is an optional transform,
                // Glide skips it for resources it cannot transform instead of failing the load.
                Glide.with(mContext).load(data.getAvatar_url()).apply(new RequestOptions().optionalTransform(new GlideRoundTransform(90, GlideRoundTransform.CornerType.ALL))).into(holder.ivCoolAskAvatar);
                holder.tvCoolAskTitle.setText(data.getTitle());
                holder.tvCoolAskName.setText(data.getNickname());
                holder.tvCoolAnswerCount.setText(data.getNum());
            }
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<CoolAskEntity.ListBean>.Holder {
        TextView tvCoolAskTitle;
        ImageView ivCoolAskAvatar;
        TextView tvCoolAskName;
        TextView tvCoolAnswerCount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCoolAskTitle = (TextView) itemView.findViewById(R.id.tv_CoolAskTitle);
            ivCoolAskAvatar = (ImageView) itemView.findViewById(R.id.iv_CoolAskAvatar);
            tvCoolAskName = (TextView) itemView.findViewById(R.id.tv_CoolAskName);
            tvCoolAnswerCount = (TextView) itemView.findViewById(R.id.tv_CoolAnswerCount);
        }
    }


   
}
