/*
 * Fills jycenter_item rows from JYCenterEntity.EntityItem with the avatar, the name and three
 * amount strings shown as they arrive. As in the other list adapters, a data list of exactly one
 * null element makes onCreate inflate item_null as an empty-state row. Rows have no click
 * handling. setJL is a standalone metre/kilometre formatter that relies only on its argument.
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
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.JYCenterEntity;

public class JYCenterAdapter extends BaseRecyclerAdapter<JYCenterEntity.EntityItem> {
    public Context mContext;

    public JYCenterAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view ;
        // The choice comes from the data list, not from viewType: [null] gives the placeholder and
        // any other list gives the normal row.
        if (getDatas().size() == 1 && getDatas().get(0) == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_null, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.jycenter_item, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, JYCenterEntity.EntityItem data) {
        if (viewHolder instanceof ViewHolder){
            ViewHolder holder = (ViewHolder) viewHolder;
            Glide.with(mContext).asBitmap().load(data.avatar_url).into(holder.img_head);
            holder.tv_name.setText(data.name);
            // The fields map across by name: tv_dk_money gets get_stock, tv_dg_money gets get_thq
            // and tv_money gets input_thq. Keep this pairing when editing the layout.
            holder.tv_dk_money.setText(data.get_stock);
            holder.tv_dg_money.setText(data.get_thq);
            holder.tv_money.setText(data.input_thq);

        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<JYCenterEntity.EntityItem>.Holder {
        ImageView img_head;
        TextView tv_name;
        TextView tv_money;
        TextView tv_dk_money;
        TextView tv_dg_money;


        public ViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_dk_money = itemView.findViewById(R.id.tv_dk_money);
            tv_dg_money = itemView.findViewById(R.id.tv_dg_money);
        }
    }

    /**
     * Treats jl as metres. For example, "2500" floors to 2500, which is 2.5 km, and floors again
     * to "2.0km". "850.6" stays below 1 km and returns "850.0m". A null or non-numeric string
     * makes Double.parseDouble throw.
     */
    public String setJL(String jl) {
        double djl = Double.parseDouble(jl);
        double zdjl = (Math.floor(djl)) / 1000;
        // Show kilometres from one kilometre on, metres below that
        if (zdjl >= 1) {
            zdjl = Math.floor(zdjl);
            return zdjl + "km";
        }else {
            return Math.floor(djl)+"m";
        }
    }

}
