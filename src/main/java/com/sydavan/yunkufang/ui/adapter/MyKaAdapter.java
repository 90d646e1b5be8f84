/*
 * Binds KaEntity.Item rows into the adapter_mmka_item layout. onCreate inflates a row and caches
 * its views in ViewHolder, and onBind fills in price, name plus goods_type, desc, type and
 * expiry_ts. A tap on tv_use goes through callOnStateClick, which passes a fixed type code
 * of 1 and the row's item to the OnStateClickListener given at construction.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.FontUtil;
import com.sydavan.yunkufang.modle.entity.KaEntity;

public class MyKaAdapter extends BaseRecyclerAdapter<KaEntity.Item> {
    public Context mContext;
    public OnStateClickListener listener;

    /**
     * listener may be null; clicks are then dropped quietly by callOnStateClick instead of
     * failing.
     */
    public MyKaAdapter(Context mContext, OnStateClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_mmka_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, KaEntity.Item data) {
        // Holders not built by this class's onCreate are skipped, so the cast below cannot fail.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.tv_money.setText(data.price);
            // Name and goods_type are joined with no separator, and string concatenation renders a
            // null field as the text null.
            holder.tv_title.setText(data.name + data.goods_type);
            holder.tv_zk.setText(data.desc);
            holder.tv_type.setText(data.type);
            holder.tv_time.setText(data.expiry_ts);
            FontUtil.setTextABW(mContext, holder.tv_money);
            // A fresh listener is set on every bind, so a recycled row always reports the item it
            // shows now, not the one it held before.
            holder.tv_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callOnStateClick(listener, 1, data);
                }
            });
        }
    }

    /**
     * Checks listener for null before calling onOperate; every call in this class passes 1 as
     * type.
     */
    public void callOnStateClick(OnStateClickListener listener, int type, KaEntity.Item bean) {
        if (listener != null) {
            listener.onOperate(type, bean);
        }
    }

    public interface OnStateClickListener {
        void onOperate(int type, KaEntity.Item bean);
    }

    public class ViewHolder extends BaseRecyclerAdapter.Holder {
        TextView tv_money, tv_title, tv_zk, tv_type, tv_time, tv_use;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_zk = (TextView) itemView.findViewById(R.id.tv_zk);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_use = (TextView) itemView.findViewById(R.id.tv_use);
        }
    }
}
