// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener of
// SmartRefreshLayout (scwang90, 1.1.x), which no registry reachable here serves.
package com.scwang.smartrefresh.layout.listener;

/**
 * Both refresh and load-more: an implementation overrides onRefresh and onLoadMore.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
