// Stand-in for SmartRefreshLayout (served only as a build on the old support library, which cannot load beside androidx): the load-more callback.
// Called once when the user's scroll leaves the content at its end while load-more is enabled; the
// layout stays loading until finishLoadMore.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
