/*
 * Lists the jobs a user can pick for the profile (ZYEntity names), one text row each. Taps go
 * through the base adapter's onItemClickListener with the row position.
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
import com.sydavan.yunkufang.modle.ZYEntity;

public class ZYAdapter extends BaseRecyclerAdapter<ZYEntity> {
    private final Context mContext;

    public ZYAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_text_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, ZYEntity data) {
        if (viewHolder instanceof ViewHolder && data != null) {
            ((ViewHolder) viewHolder).tv_item_title.setText(data.name);
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<ZYEntity>.Holder {
        TextView tv_item_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_title = itemView.findViewById(R.id.tv_item_title);
        }
    }
}
