/*
 * Base of the plain text lists drawn in item_text_row (help questions, jobs): each row shows the
 * title the subclass reads from its item and, below it, the one-line subtitle the subclass may
 * give (hidden when it gives none). Taps go through the base adapter's onItemClickListener.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;

public abstract class TextRowAdapter<T> extends BaseRecyclerAdapter<T> {
    private final Context mContext;

    protected TextRowAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract String title(T item);

    /**
     * The row's subtitle; null or empty hides it.
     */
    protected String subtitle(T item) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_text_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, T data) {
        if (viewHolder instanceof TextRowAdapter.ViewHolder && data != null) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.tv_item_title.setText(title(data));
            String sub = subtitle(data);
            if (TextUtils.isEmpty(sub)) {
                holder.tv_item_sub.setVisibility(View.GONE);
            } else {
                holder.tv_item_sub.setVisibility(View.VISIBLE);
                holder.tv_item_sub.setText(sub);
            }
        }
    }

    private class ViewHolder extends BaseRecyclerAdapter<T>.Holder {
        private TextView tv_item_title;
        private TextView tv_item_sub;

        private ViewHolder(View itemView) {
            super(itemView);
            tv_item_title = itemView.findViewById(R.id.tv_item_title);
            tv_item_sub = itemView.findViewById(R.id.tv_item_sub);
        }
    }
}
