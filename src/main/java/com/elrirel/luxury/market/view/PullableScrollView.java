package com.elrirel.luxury.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView for a PullToRefreshLayout: it may be pulled down when scrolled to its top and pulled
 * up when scrolled to its bottom, unless the screen switches either pull off.
 */
public class PullableScrollView extends ScrollView {

    private boolean notPullDown;
    private boolean notPullUp;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * true turns pull-down (refresh) off.
     */
    public void setNotPullDown(boolean notPullDown) {
        this.notPullDown = notPullDown;
    }

    /**
     * true turns pull-up (load more) off, for example while the list is empty.
     */
    public void setNotPullUp(boolean notPullUp) {
        this.notPullUp = notPullUp;
    }

    /**
     * Asked by PullToRefreshLayout before it starts a pull-down.
     */
    boolean canPullDown() {
        return !notPullDown && !canScrollVertically(-1);
    }

    /**
     * Asked by PullToRefreshLayout before it starts a pull-up.
     */
    boolean canPullUp() {
        return !notPullUp && !canScrollVertically(1);
    }
}
