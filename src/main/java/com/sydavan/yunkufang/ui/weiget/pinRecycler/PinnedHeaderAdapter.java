/*
 * A RecyclerView adapter some of whose rows stay pinned at the top of the list once scrolled past
 * (PinnedHeaderItemDecoration draws them there): isPinnedPosition tells which rows. The pinned
 * copy is a separate holder, made and bound by default like an ordinary row of its type.
 */
package com.sydavan.yunkufang.ui.weiget.pinRecycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract boolean isPinnedPosition(int position);

    public VH onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    public void onBindPinnedViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position);
    }
}
