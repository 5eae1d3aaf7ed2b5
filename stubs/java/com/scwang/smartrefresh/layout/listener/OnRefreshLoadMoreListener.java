// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener of
// SmartRefreshLayout (scwang90, 1.1.x), which no registry reachable here serves. Part of the app
// was built against an obfuscated copy and overrides a (onLoadMore) and b (onRefresh) instead.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Both refresh and load-more. An implementation overrides onRefresh or b, and onLoadMore or a; the
 * other name of each pair forwards to it.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {

    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        b(refreshLayout);
    }

    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
        a(refreshLayout);
    }

    /** onLoadMore under the obfuscated name part of the app overrides. */
    default void a(RefreshLayout refreshLayout) {
        onLoadMore(refreshLayout);
    }

    /** onRefresh under the obfuscated name part of the app overrides. */
    default void b(RefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }
}
