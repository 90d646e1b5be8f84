/*
 * Binds voucher items into a read-only card list using the pzgly_item layout. Each bind loads the
 * image and fills the title, project number, remaining count, price and description. There is no
 * click handling, so the adapter only displays data.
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
import com.sydavan.yunkufang.modle.entity.MyThpzEntity;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

/**
 * Unlike PZGLWAdapter, no listener is taken, so nothing on the card responds to taps.
 */
public class PZGLYAdapter extends BaseRecyclerAdapter<MyThpzEntity.Item> {
 public Context mContext;


    public PZGLYAdapter( Context context){
        this.mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pzgly_item, parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, MyThpzEntity.Item data) {
        if (holder instanceof ViewHolder) {
            final ViewHolder holder_item = (ViewHolder) holder;

            // The image request has no placeholder, so a recycled view can show the old image
            // until the new bitmap arrives.
            Glide.with(mContext).asBitmap().load(data.avatar_url)
                    .into(holder_item.img_goodhead);
            holder_item.tv_title.setText(data.name);

           holder_item.pro_num.setText("项目编号："+data.project_sn);
           // count is wrapped in a fixed prefix and suffix, e.g. a count of 3 becomes the prefix,
           // then "3", then the suffix.
           holder_item.sy_num.setText("余 "+data.count+"份");
           holder_item.tv_money.setText(data.price);
           holder_item.tv_des.setText(data.voucher_desc);

        }
    }
    /**
     * Looks up the six displayed views once per inflated card.
     */
    public class ViewHolder extends Holder {
        CustomRoundAngleImageView img_goodhead;
        TextView pro_num;
        TextView sy_num;
        TextView tv_title;
        TextView tv_money;
        TextView tv_des;

        public ViewHolder(View itemView) {
            super(itemView);
            img_goodhead =  itemView.findViewById(R.id.img_goodhead);
            pro_num =  itemView.findViewById(R.id.pro_num);
            sy_num =  itemView.findViewById(R.id.sy_num);
            tv_title =  itemView.findViewById(R.id.tv_title);
            tv_money =  itemView.findViewById(R.id.tv_money);
            tv_des =  itemView.findViewById(R.id.tv_des);

        }
    }
}
