/*
 * Draws, over the top of a list whose adapter is a PinnedHeaderAdapter, a copy of the last pinned
 * row scrolled past, so it stays in view; the next pinned row pushes it up as it arrives. Nothing
 * is drawn while the pinned row itself is fully in view. The area, position and view type of what
 * is drawn are kept for StickyRecyclerView, which passes taps there on to the copy.
 */
package com.sydavan.yunkufang.ui.weiget.pinRecycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements IPinnedHeaderDecoration {

    private final Rect pinnedHeaderRect = new Rect();
    private int pinnedHeaderPosition = RecyclerView.NO_POSITION;
    private int type = -1;
    private RecyclerView.ViewHolder pinnedHolder;
    private int boundPosition = RecyclerView.NO_POSITION;
    private int pinnedOffset;

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        pinnedHeaderRect.setEmpty();
        pinnedHeaderPosition = RecyclerView.NO_POSITION;
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter<RecyclerView.ViewHolder> adapter = (PinnedHeaderAdapter<RecyclerView.ViewHolder>) parent.getAdapter();
        View firstChild = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(firstChild);
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = RecyclerView.NO_POSITION;
        for (int i = firstPosition; i >= 0; i--) {
            if (adapter.isPinnedPosition(i)) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The real row is fully in view: no copy needed.
        if (headerPosition == firstPosition && firstChild.getTop() >= parent.getPaddingTop()) {
            return;
        }
        int viewType = adapter.getItemViewType(headerPosition);
        if (pinnedHolder == null || type != viewType) {
            pinnedHolder = adapter.onCreatePinnedViewHolder(parent, viewType);
            type = viewType;
            boundPosition = RecyclerView.NO_POSITION;
        }
        View header = pinnedHolder.itemView;
        if (boundPosition != headerPosition) {
            adapter.onBindPinnedViewHolder(pinnedHolder, headerPosition);
            boundPosition = headerPosition;
        }
        measure(parent, header);

        // The next pinned row in view pushes the copy up.
        pinnedOffset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > headerPosition && adapter.isPinnedPosition(position)) {
                int top = child.getTop();
                if (top < header.getHeight() + parent.getPaddingTop()) {
                    pinnedOffset = top - header.getHeight() - parent.getPaddingTop();
                }
                break;
            }
        }

        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop() + pinnedOffset;
        int save = c.save();
        c.translate(left, top);
        c.clipRect(0, 0, header.getWidth(), header.getHeight());
        header.draw(c);
        c.restoreToCount(save);

        pinnedHeaderRect.set(left, Math.max(top, parent.getPaddingTop()), left + header.getWidth(), top + header.getHeight());
        pinnedHeaderPosition = headerPosition;
    }

    private static void measure(RecyclerView parent, View header) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec;
        if (lp != null && lp.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST);
        }
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    @Override
    public Rect getPinnedHeaderRect() {
        return pinnedHeaderRect;
    }

    @Override
    public int getPinnedHeaderPosition() {
        return pinnedHeaderPosition;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * The copy drawn at the top, or null when none is drawn.
     */
    View getPinnedHeaderView() {
        return pinnedHeaderPosition == RecyclerView.NO_POSITION || pinnedHolder == null ? null : pinnedHolder.itemView;
    }

    /**
     * How far the copy is pushed up (0 or less).
     */
    int getPinnedOffset() {
        return pinnedOffset;
    }
}
