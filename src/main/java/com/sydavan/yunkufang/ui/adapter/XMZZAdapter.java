/*
 * Displays CXEntity.Item rows in the xmzz_item layout: an avatar loaded via Glide, a name, and two
 * progress figures, each shown as current/total. It registers no click callbacks, so its rows are
 * display-only.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.CXEntity;
import com.sydavan.yunkufang.view.RoundedImageView;

public class XMZZAdapter extends BaseRecyclerAdapter<CXEntity.Item> {


    /**
     * Used for inflation and as the Glide context for every row.
     */
    public Context mContext;

    public XMZZAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.xmzz_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final CXEntity.Item data) {
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            Glide.with(mContext).asBitmap().load(data.avatar_url).into(holder.img_head);


            holder.tv_title.setText(data.name);
            // Html.fromHtml wraps only the current count in a font tag, so that number alone takes
            // the colour; with votes_num 3 and votes_num_total 10 the text reads 3/10.
            holder.tv_zt.setText(Html.fromHtml("<font color='#666666'>" + data.votes_num + "</font>/" + data.votes_num_total));
            // Uses the same pattern for support_num against support_num_total.
            holder.tv_thzz.setText(Html.fromHtml("<font color='#666666'>" + data.support_num + "</font>/" + data.support_num_total));

        }
    }


    /**
     * Holds the row's child views, found once when the holder is created.
     */
    public class ViewHolder extends BaseRecyclerAdapter<CXEntity.Item>.Holder {

        RoundedImageView img_head;
        TextView tv_title, tv_zt, tv_thzz;
        TextView tv_number;

        public ViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_zt = itemView.findViewById(R.id.tv_zt);
            tv_thzz = itemView.findViewById(R.id.tv_thzz);
        }

    }
}
