/*
 * A row of an RvAdapter list. A tap on the row is reported to the RvListener with the row view's
 * id (the lists tell row kinds apart by it) and the row's position; bindHolder fills the row for
 * its item.
 */
package com.sydavan.yunkufang.ui.adapter.detailadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.ui.listener.RvListener;

public abstract class RvHolder<T> extends RecyclerView.ViewHolder {
    public RvHolder(View itemView, int viewHolderType, final RvListener listener) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v.getId(), position);
                }
            }
        });
    }

    public abstract void bindHolder(T t, int position);
}
