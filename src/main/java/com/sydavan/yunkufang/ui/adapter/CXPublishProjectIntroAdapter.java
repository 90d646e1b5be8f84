/*
 * Shows picked images followed by one trailing add slot. The last entry of mDatas is treated as
 * that slot, and every earlier entry is an image source loaded with rounded corners.
 * getItemViewType picks the type by position, onCreate inflates the matching layout, and onBind
 * fills either the image or the slot's counter. The slot hides once maxNum images are present.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.BaseRecyclerAdapter;

public class CXPublishProjectIntroAdapter extends BaseRecyclerAdapter<String> {

    public Context context;

    /**
     * Upper limit on images, compared against mDatas.size(), which also counts the add slot.
     */
    public int maxNum;

    //构造函数，传入数据
    public CXPublishProjectIntroAdapter(Context context,int maxNum) {
        this.context= context;
        this.maxNum = maxNum;
    }

    //最后一项为添加图片项，其余为图片项
    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add slot. With an empty list no position matches, because size()-1 is -1.
        if(position == mDatas.size()-1) {
            return 1;
        }
        return 2;
    }

    //创建ViewHolder对象
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        if(viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cx_publish_img, parent, false);
            return new SelectViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_cx_img, parent, false);
        return new ViewHolder(view);
    }

    //onBindViewHolder进行绑定
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final String data) {
        if (viewHolder instanceof ViewHolder){
            ViewHolder projectIntroViewHolder = (ViewHolder) viewHolder;
            // The 10dp corner radius is converted to pixels for the current screen before the
            // transform is built.
            Glide.with(context).load(data).apply(RequestOptions.bitmapTransform(new RoundedCorners(dip2px(context, 10)))).into(projectIntroViewHolder.ivImg);
        }else if (viewHolder instanceof SelectViewHolder){
            SelectViewHolder selectViewHolder = (SelectViewHolder) viewHolder;
            // mDatas holds the images plus the slot, so the slot hides once the images reach
            // maxNum. With maxNum 9, ten entries mean nine images and hide it, while nine entries
            // show "8/9".
            if(maxNum < mDatas.size()) {//不能添加了
                selectViewHolder.llSelectImg.setVisibility(View.GONE);
            }else {//展示添加图片
                selectViewHolder.llSelectImg.setVisibility(View.VISIBLE);
                selectViewHolder.tvImgCount.setText((mDatas.size()-1)+"/"+ maxNum);
            }
        }
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 10dp gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;

        public ViewHolder(View view){
            super(view);
            ivImg = view.findViewById(R.id.iv_Img);
        }
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llSelectImg;
        TextView  tvImgCount;
        public SelectViewHolder(View view){
            super(view);
            llSelectImg = view.findViewById(R.id.ll_SelectImg);
            tvImgCount  = view.findViewById(R.id.tv_ImgCount);
        }
    }

}
