// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout of SmartRefreshLayout (scwang90,
// 1.1.x), which no registry reachable here serves. The app only receives it in its listeners and
// calls nothing on it.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout handed to OnRefreshListener and OnLoadMoreListener.
 */
public interface RefreshLayout {
}
