// Stand-in for com.chad.library.adapter.base.entity.IExpandable of BaseRecyclerViewAdapterHelper
// (CymChad, 2.9.x), which no registry reachable here serves. Only the members the adapter's
// expand/collapse and the app's rows use.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A row that owns child rows, which BaseQuickAdapter.expand inserts below it and collapse removes.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth in the tree, 0 for top-level rows. */
    int getLevel();
}
