/*
 * Shows picture URLs as small rounded images in the three-column grid that each answer row builds.
 * Only positions 0 to 2 get an image loaded by Glide. Any later position is bound but hidden, so a
 * row never shows more than one line of pictures.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.view.GlideRoundTransform;

public class MineCoolAnswerItemImgAdapter extends BaseRecyclerAdapter<String> {

    private Context mContext;
    public boolean isFlush;

    public MineCoolAnswerItemImgAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_cool_record_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void flush() {
       notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final String data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            if (data != null) {
                // Hidden cells use GONE, not INVISIBLE, so they take no space; for example, with
                // five URLs, positions 3 and 4 collapse. Visibility is set in both branches
                // because holders are recycled.
                if (RealPosition >= 3) {
                    holder.ivPhoto.setVisibility(View.GONE);
                } else {
                    holder.ivPhoto.setVisibility(View.VISIBLE);
                    // Rounds all corners with radius 3, applied only where Glide can transform the
                    // loaded resource.
                    Glide.with(mContext).load(data).apply(new RequestOptions().optionalTransform(new GlideRoundTransform(3, GlideRoundTransform.CornerType.ALL))).into(holder.ivPhoto);
                }

            }
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<String>.Holder {
        ImageView ivPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_Photo);
        }
    }


   
}
