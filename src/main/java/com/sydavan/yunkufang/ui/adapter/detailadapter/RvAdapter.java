/*
 * Base of the category page's two lists (SortAdapter, ClassifyDetailAdapter): a RecyclerView
 * adapter over a list kept by reference (the screens add to it and refresh), whose rows are
 * inflated from getLayoutId(view type) and wrapped by getHolder. Each row binds its own item
 * (RvHolder.bindHolder) and reports taps to the RvListener.
 */
package com.sydavan.yunkufang.ui.adapter.detailadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.ui.listener.RvListener;

import java.util.List;

public abstract class RvAdapter<T> extends RecyclerView.Adapter<RvHolder> {
    protected Context mContext;
    protected List<T> list;
    protected RvListener listener;

    public RvAdapter(Context context, List<T> list, RvListener listener) {
        this.mContext = context;
        this.list = list;
        this.listener = listener;
    }

    protected abstract int getLayoutId(int itemType);

    protected abstract RvHolder getHolder(View view, int viewType);

    @Override
    public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RvHolder holder, int position) {
        holder.bindHolder(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
