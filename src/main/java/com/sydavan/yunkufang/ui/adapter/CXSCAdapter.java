/*
 * Shows project cards with image, name, vote count, sponsored and target amounts, and a progress
 * bar of sponsored against target. An empty list is represented by a single null item, which gets
 * a placeholder layout.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.CXEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class CXSCAdapter extends BaseRecyclerAdapter<CXEntity.Item> {

    public Context mContext;

    public CXSCAdapter(Context context){
        mContext = context;
    }
    /**
     * The null marker gets a view type of its own, so a placeholder holder is never reused for a
     * real item, nor a card holder for the placeholder.
     */
    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        return type == 0 && getDatas().size()==1&&getDatas().get(0)==null ? 1 : type;
    }

    /**
     * Every holder created while the list holds only the null marker uses item_null, and all
     * others use cxsc_item; both are wrapped in the same ViewHolder type.
     */
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;
        // a single null item marks an empty list
        if (getDatas().size()==1&&getDatas().get(0)==null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_null, parent, false);
        }else {
            view = LayoutInflater.from(mContext).inflate(R.layout.cxsc_item, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final CXEntity.Item data) {
        // the placeholder's null item has nothing to bind
        if (viewHolder instanceof ViewHolder && data != null) {
            ViewHolder holder = (ViewHolder) viewHolder;
            Glide.with(mContext).asBitmap().load(data.avatar_url).into(holder.img_head);
            holder.tv_title.setText(data.name);
            holder.tv_zannum.setText(data.votes_num);
            holder.tv_yzz.setText("已赞助 "+data.support_num+"元");
            holder.tv_mb.setText("目标 "+data.support_num_total+"元");
            // Concatenating with "" turns support_num_total into a String before parsing. A value
            // that is not a plain integer, such as "12.5", throws NumberFormatException.
            holder.progress.setMax(Integer.parseInt(""+data.support_num_total));
            // ProgressBar clamps progress to max, so an amount above target shows a full bar. For
            // example, max 1000 and progress 250 fills a quarter.
            holder.progress.setProgress(Integer.parseInt(data.support_num));
        }
        }

    /**
     * One holder class serves both layouts that onCreate can inflate.
     */
    public class ViewHolder extends BaseRecyclerAdapter.Holder {
        CustomRoundAngleImageView img_head;
        TextView tv_title,tv_zannum,tv_mb,tv_yzz;
        ProgressBar progress;
        public ViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_zannum = itemView.findViewById(R.id.tv_zannum);
            progress = itemView.findViewById(R.id.progress);
            tv_yzz = itemView.findViewById(R.id.tv_yzz);
            tv_mb = itemView.findViewById(R.id.tv_mb);
        }
    }
}
