/*
 * Binds entrance tiles, each with a title and a picture loaded as a bitmap with a zhan_img
 * placeholder, to a RecyclerView. Tapping a tile's relative layout hands the bound
 * NewBannerEntity.EntranceItem to the OnItemClickListener supplied in the constructor.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.NewBannerEntity;

public class EntryAdapter extends BaseRecyclerAdapter<NewBannerEntity.EntranceItem> {
    private Context mContext;
    public OnItemClickListener listener;
    private String s;

    public EntryAdapter(Context mContext, OnItemClickListener li, String s) {
        this.mContext = mContext;
        this.listener = li;
        this.s = s;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.entr_item, parent, false);
        ViewHolder mHolder = new ViewHolder(v);
        return mHolder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final NewBannerEntity.EntranceItem data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // A null entry is skipped entirely, so a recycled holder keeps the title, image and
            // click handler from its previous item.
            if (data != null) {
                holder.tv_item.setText(data.title);
                Glide.with(mContext)
                        .asBitmap()
                        .load(data.pic)
                        .placeholder(R.drawable.zhan_img)
                        .into(holder.img);

                // The click handler captures this bind's data, so a tap always reports the item
                // most recently bound to the row.
                holder.relative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callOnItemClick(listener, data);
                    }
                });
            }
        }
    }

    /**
     * Does nothing when no listener was supplied.
     */
    public void callOnItemClick(OnItemClickListener listener, NewBannerEntity.EntranceItem entity) {
        if (listener != null) {
            listener.onEntry(entity);
        }
    }

    public interface OnItemClickListener {
        void onEntry(NewBannerEntity.EntranceItem entity);
    }

    public class ViewHolder extends BaseRecyclerAdapter.Holder {
        RelativeLayout relative;
        ImageView img;
        TextView tv_item;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item = itemView.findViewById(R.id.tv_item);
            img = itemView.findViewById(R.id.img);
            relative = itemView.findViewById(R.id.relative);
        }
    }
}
