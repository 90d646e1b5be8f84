/*
 * Detects when a RecyclerView with a LinearLayoutManager reaches its last item and asks the
 * subclass for the next page through onLoadMore. The loading flag blocks further requests until
 * the adapter reports more items than previousTotal.
 */
package com.sydavan.yunkufang.framwork.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * recyclerview  加载更多
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {
    private int previousTotal = 0;    // 上次加载后的总item数目
    private boolean loading = true;     // 是否正在加载， 防止出现 多次加载
    private int visibleItemCount, totalItemCount, firstVisibleItem;   // 可见的 item数目、总数目、第一个可见位置
    private int currentPage = 0;    // 当前加载的页数
    private LinearLayoutManager mLinearLayoutManager;    // 用于获取总数目和第一个可见位置

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        visibleItemCount =  recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem =  mLinearLayoutManager.findFirstVisibleItemPosition();
        // Loading is cleared only once the item count grows past the count seen at the last load,
        // so a page that adds no items leaves loading true and stops further requests.
        if (loading){
            if (totalItemCount > previousTotal){
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // 时刻监控是否到底
        if (!loading && (totalItemCount - visibleItemCount) <= firstVisibleItem){
            currentPage ++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
