/*
 * Binds GxComEntity items into dj_header rows: onCreate inflates one row per item, and onBind
 * fills it with the avatar, name, vote count, intro and three numeric text fields. The invite
 * button's image follows is_vote. A tap on the button passes the entity, the count text view and
 * the button image to the OnYQClickListener given at construction, so the caller can update those
 * two views in place without a rebind. setJL is a separate formatter that turns a distance string
 * into a metre or kilometre label.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.GxComEntity;

public class GXAdapter extends BaseRecyclerAdapter<GxComEntity> {
    public Context mContext;
    /**
     * May be null; callOnYQClick then ignores button taps.
     */
    private OnYQClickListener listener;

    public GXAdapter(Context mContext, OnYQClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dj_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, GxComEntity data) {
        // Only this adapter's own holder type is filled; any other holder passes through
        // untouched.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Glide loads asynchronously and is bound to mContext's lifecycle, so the avatar can
            // appear after the row is already shown.
            Glide.with(mContext).load(data.avatar_url).into(holder.img_head);
            holder.tv_title.setText(data.name);
            // Html.fromHtml renders votes_num inside a coloured font tag, followed by a fixed
            // suffix in the default colour.
            holder.tv_yqnum.setText(Html.fromHtml("<font color=#FF9B4E>" + data.votes_num + "</font>已邀请"));
            // is_vote must parse as an int: 0 picks the not-yet icon and any other number picks
            // the "already" icon. A null or non-numeric value throws NumberFormatException.
            holder.img_yq_btn.setImageResource(Integer.parseInt(data.is_vote) == 0?R.drawable.yq_btn_icon:R.drawable.yq_btn_icon_already);
            // The listener is attached again on every bind, so a recycled row always reports its
            // current entity and views.
            holder.img_yq_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnYQClick(listener, data, holder.tv_yqnum, holder.img_yq_btn);
                }
            });
            holder.tv_content.setText(data.intro);
            holder.tv_yqtr_num.setText(data.input_thq);
            holder.tv_hdgq_num.setText(data.get_stock);
            holder.tv_hdfh_num.setText(data.get_thq);
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<GxComEntity>.Holder {
        ImageView img_head;
        TextView tv_title;
        TextView tv_sdmoney;
        TextView tv_yqnum;
        ImageView img_yq_btn;
        TextView tv_content;
        TextView tv_yqtr_num;
        TextView tv_hdgq_num;
        TextView tv_hdfh_num;

        public ViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_yqnum = itemView.findViewById(R.id.tv_yqnum);
            img_yq_btn = itemView.findViewById(R.id.img_yq_btn);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_yqtr_num = itemView.findViewById(R.id.tv_yqtr_num);
            tv_hdgq_num = itemView.findViewById(R.id.tv_hdgq_num);
            tv_hdfh_num = itemView.findViewById(R.id.tv_hdfh_num);
        }
    }

    /**
     * Treats jl as metres and floors it before choosing the unit. For example, "1534.7" gives
     * 1534/1000 = 1.534, which is floored to "1.0km". "999.9" stays below 1 and gives "999.0m".
     * The ".0" comes from concatenating a double. A non-numeric string throws
     * NumberFormatException.
     */
    public String setJL(String jl) {
        double djl = Double.parseDouble(jl);
        double zdjl = (Math.floor(djl)) / 1000;
        // Show kilometres from one kilometre on, metres below that
        if (zdjl >= 1) {
            zdjl = Math.floor(zdjl);
            return zdjl + "km";
        } else {
            return Math.floor(djl) + "m";
        }
    }

    /**
     * Null-safe dispatch for the invite button; it uses the listener passed in, not the field.
     */
    public void callOnYQClick(OnYQClickListener listener, GxComEntity entity, TextView textView, ImageView imageView) {
        if (listener != null) {
            listener.yq(entity, textView, imageView);
        }
    }

    /**
     * The callback gets the tapped entity plus the row's count text and button image, so it can
     * change both directly.
     */
    public interface OnYQClickListener {
        void yq(GxComEntity gxComEntity, TextView textView, ImageView imageView);
    }
}
