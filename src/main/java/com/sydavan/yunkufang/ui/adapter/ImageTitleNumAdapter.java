/*
 * Adapts a list of NewBannerEntity.BannerItem to the youth banner library. Each page inflates
 * banner_image_title_num, loads the item's pic as a bitmap, and fills two text views with the
 * total page count and the 1-based page number. The banner passes position and size into
 * onBindView, so the adapter keeps no indicator state of its own.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.modle.entity.NewBannerEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageTitleNumAdapter extends BannerAdapter<NewBannerEntity.BannerItem, ImageTitleNumAdapter.BannerViewHolder> {

    public ImageTitleNumAdapter(List<NewBannerEntity.BannerItem> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title_num, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, NewBannerEntity.BannerItem data, int position, int size) {

        // Uses the application context from App, so the load follows the application's lifecycle
        // rather than an activity's. banner_img shows until pic arrives, and fitCenter scales the
        // picture to fit inside the view.
        Glide.with(App.getMContext())
                .asBitmap()
                .load(data.pic)
                .placeholder(R.drawable.banner_img)
                .fitCenter()
                .into(holder.imageView);
        holder.numIndicator1.setText(size+"");
        // position is zero-based, so the first of 5 pages shows 1 next to the total 5.
        holder.numIndicator.setText((position+1)+"");
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView numIndicator1;
        TextView numIndicator;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            numIndicator1 = view.findViewById(R.id.numIndicator1);
            numIndicator = view.findViewById(R.id.numIndicator);
        }
    }
}
