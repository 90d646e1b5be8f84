/*
 * A vertical linear layout manager that reports the true scroll offset of lists whose rows differ
 * in height. It remembers the height of every row it has laid out, and computeVerticalScrollOffset
 * adds up the heights of the rows above the first visible one plus how far that one is scrolled
 * off the top, so screens can fade their title bar by the distance scrolled.
 */
package com.sydavan.yunkufang.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class OffsetLinearLayoutManager extends LinearLayoutManager {

    /**
     * Adapter position to the row's measured height, as last laid out.
     */
    private final Map<Integer, Integer> heights = new HashMap<>();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        recordHeights();
    }

    /**
     * Rows scrolled into view are added without a full layout, so the heights are taken again on
     * every offset query as well.
     */
    private void recordHeights() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                heights.put(getPosition(child), child.getHeight());
            }
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        recordHeights();
        int first = findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return 0;
        }
        View firstView = findViewByPosition(first);
        if (firstView == null) {
            return super.computeVerticalScrollOffset(state);
        }
        int offset = -(int) firstView.getY();
        for (int i = 0; i < first; i++) {
            Integer h = heights.get(i);
            // Rows never laid out (after a jump) count with the first row's height.
            offset += h != null ? h : firstView.getHeight();
        }
        return offset;
    }
}
