/*
 * Scrolling helper used beside the BGA refresh layout: when a list shows its load-more footer, it
 * calls scrollToBottom so the list's last row, and the footer under it, come into view.
 */
package com.sydavan.yunkufang.view.weight;

import androidx.recyclerview.widget.RecyclerView;

public class BGARefreshScrollingUtil {

    private BGARefreshScrollingUtil() {
    }

    /**
     * Scrolls the list to its last adapter position. Done on the view's queue, so an adapter
     * notified just before has laid out its new rows by then. A list without an adapter or with
     * no rows is left where it is.
     */
    public static void scrollToBottom(final RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                if (adapter != null && adapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
            }
        });
    }
}
