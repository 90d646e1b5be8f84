// Stand-in for SmartRefreshLayout (served only as a build on the old support library, which cannot load beside androidx): both callbacks in one listener.
package com.scwang.smart.refresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
