/*
 * A vertical linear layout manager whose scrolling can be switched on and off. The lists under a
 * pull-to-refresh layout switch it on once set up (setCanAutoScroll(true)); switched off, the list
 * stops at once and no longer follows drags or flings.
 */
package com.sydavan.yunkufang.ui.weiget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ControlScrollLayoutManager extends LinearLayoutManager {

    private final RecyclerView recyclerView;
    private boolean canAutoScroll;

    public ControlScrollLayoutManager(Context context, RecyclerView recyclerView) {
        super(context, VERTICAL, false);
        this.recyclerView = recyclerView;
    }

    public void setCanAutoScroll(boolean canAutoScroll) {
        this.canAutoScroll = canAutoScroll;
        if (!canAutoScroll && recyclerView != null) {
            recyclerView.stopScroll();
        }
    }

    @Override
    public boolean canScrollVertically() {
        return canAutoScroll && super.canScrollVertically();
    }
}
