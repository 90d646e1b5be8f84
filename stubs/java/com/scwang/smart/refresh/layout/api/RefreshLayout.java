// Stand-in for SmartRefreshLayout (served only as a build on the old support library, which cannot load beside androidx): the layout as its listeners and holders see it.
// The members the app calls on the layout; SmartRefreshLayout implements them.
package com.scwang.smart.refresh.layout.api;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    /** Switches load-more on or off; once set, a later load-more listener no longer changes it. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** After load-more ends, scrolls the content by the footer's height so new rows come into view. */
    RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Also switches load-more on, unless setEnableLoadMore was called before. */
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Ends the refreshing state and hides the header. */
    RefreshLayout finishRefresh();

    /** Ends the loading-more state and hides the footer. */
    RefreshLayout finishLoadMore();
}
