/*
 * Displays KaEntity.Item rows in the adapter_mmnoka_item layout with no click handling. onCreate
 * inflates a row and caches its views, and onBind copies the item's text fields and picks a status
 * image. There is no listener or per-item state, so each bind depends only on the item passed in.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.FontUtil;
import com.sydavan.yunkufang.modle.entity.KaEntity;

public class MyNoKaAdapter extends BaseRecyclerAdapter<KaEntity.Item> {
    public Context mContext;

    public MyNoKaAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_mmnoka_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, KaEntity.Item data) {
        // Holders not made by this class's onCreate are ignored, which keeps the cast below valid.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.tv_money.setText(data.price);
            // name and goods_type are joined directly, with no space between them.
            holder.tv_title.setText(data.name + data.goods_type);
            holder.tv_zk.setText(data.desc);
            holder.tv_type.setText(data.type);
            holder.tv_time.setText(data.expiry_ts);
            FontUtil.setTextABW(mContext, holder.tv_money);
            // Only a status of exactly 2 shows ahover; every other status, including unknown
            // codes, shows guoqi.
            holder.tv_use.setImageResource(data.status == 2 ? R.drawable.ahover : R.drawable.guoqi);
        }
    }


    public class ViewHolder extends BaseRecyclerAdapter.Holder {
        TextView tv_money, tv_title, tv_zk, tv_time, tv_type;
        ImageView tv_use;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_zk = (TextView) itemView.findViewById(R.id.tv_zk);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_use = (ImageView) itemView.findViewById(R.id.tv_use);
        }
    }
}
