/*
 * A header section of an indexed list whose rows look and behave like the main list's rows: it
 * draws them with the main adapter and reports taps to the main adapter's content listener, with
 * -1 as the original position.
 */
package com.sydavan.yunkufang.view.weight;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleHeaderAdapter<T extends IndexableEntity> extends IndexableHeaderAdapter<T> {

    private static final int TYPE_SIMPLE_HEADER = Integer.MAX_VALUE - 2;

    private final IndexableAdapter<T> adapter;

    public SimpleHeaderAdapter(IndexableAdapter<T> adapter, String index, String indexTitle, List<T> datas) {
        super(index, indexTitle, datas);
        this.adapter = adapter;
    }

    @Override
    public int getItemViewType() {
        return TYPE_SIMPLE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return adapter.onCreateContentViewHolder(parent);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity) {
        adapter.onBindContentViewHolder(holder, entity);
    }

    IndexableAdapter<T> getAdapter() {
        return adapter;
    }
}
