// Stand-in for SmartRefreshLayout (served only as a build on the old support library, which cannot load beside androidx): the refresh callback.
// Called once when the user lets go of a pull past the header's height; the layout stays refreshing
// until finishRefresh.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
