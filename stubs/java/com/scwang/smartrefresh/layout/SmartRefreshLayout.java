// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout of SmartRefreshLayout (scwang90,
// 1.1.x), which no registry reachable here serves. A small working pull-to-refresh / pull-up
// load-more container with only the members the app calls, under the library's own method names.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Vertical container around one content view (usually a RecyclerView). Pulling down while the
 * content is at its top starts a refresh; pulling up while it is at its end (or, with auto
 * load-more on, scrolling a RecyclerView to its end) starts a load-more. Each tells its listener
 * once and then waits for the matching finish call. A header line shows while refreshing and a
 * footer line while loading more or once there is no more data.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int triggerDistance;

    private TextView headerView;
    private TextView footerView;
    private View contentView;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean noMoreData;
    private int state = IDLE;

    private float downY;
    private int dragging; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library's layout, which is its own ViewGroup, this stub stacks header,
        // content and footer in a vertical LinearLayout, so a visible header or footer line takes
        // room from the content.
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpChildren();
    }

    /** Finds the content view, lets it fill the space between header and footer, adds those. */
    private void setUpChildren() {
        if (headerView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                contentView = child;
                break;
            }
        }
        if (contentView != null) {
            LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            contentView.setLayoutParams(lp);
            if (contentView instanceof RecyclerView) {
                ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && enableAutoLoadMore && canLoadMore()
                                && !recyclerView.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
        headerView = makeLine();
        addView(headerView, 0);
        footerView = makeLine();
        addView(footerView);
    }

    private TextView makeLine() {
        TextView line = new TextView(getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        line.setPadding(0, pad, 0, pad);
        line.setGravity(Gravity.CENTER);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        line.setVisibility(GONE);
        line.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return line;
    }

    private void showHeader(String text) {
        setUpChildren();
        headerView.setText(text);
        headerView.setVisibility(text == null ? GONE : VISIBLE);
    }

    private void showFooter(String text) {
        setUpChildren();
        footerView.setText(text);
        footerView.setVisibility(text == null ? GONE : VISIBLE);
    }

    // ------------------------------------------------------------------ listeners

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    // ------------------------------------------------------------------ switches

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    /**
     * Whether scrolling a RecyclerView content to its end starts a load-more by itself (pulling up
     * always does).
     */
    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    /** Whether pulling up may load more while the content is too short to scroll. */
    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
    }

    /** Whether all data is loaded; true stops further load-mores. */
    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (state == LOADING) {
            state = IDLE;
        }
        showFooter(noMore ? "没有更多数据了" : null);
    }

    public void resetNoMoreData() {
        setNoMoreData(false);
    }

    // ------------------------------------------------------------------ refresh

    /** Starts a refresh on the next loop. */
    public void autoRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    /**
     * The success flag is ignored in this stub, which only hides its header line; the library
     * passes the flag to its header to show whether the refresh worked.
     */
    public void finishRefresh(boolean success) {
        if (state == REFRESHING) {
            state = IDLE;
        }
        showHeader(null);
    }

    private void startRefresh() {
        if (state != IDLE || !enableRefresh) {
            return;
        }
        state = REFRESHING;
        showHeader("正在刷新...");
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            // With no refresh listener the refresh ends at once in this stub, whereas the library
            // closes it only after a default delay.
            finishRefresh(false);
        }
    }

    // ------------------------------------------------------------------ load more

    public void finishLoadMore(boolean success) {
        // As in finishRefresh, the success flag is ignored in this stub.
        if (state == LOADING) {
            state = IDLE;
        }
        if (!noMoreData) {
            showFooter(null);
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
    }

    private boolean canLoadMore() {
        return state == IDLE && enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    private void startLoadMore() {
        if (!canLoadMore()) {
            return;
        }
        state = LOADING;
        showFooter("正在加载...");
        loadMoreListener.onLoadMore(this);
    }

    // ------------------------------------------------------------------ touch

    private boolean contentCanScroll(int direction) {
        return contentView != null && contentView.canScrollVertically(direction);
    }

    private int pullDirection(float dy) {
        if (Math.abs(dy) <= touchSlop || state != IDLE) {
            return 0;
        }
        if (dy > 0 && enableRefresh && !contentCanScroll(-1)) {
            return 1;
        }
        if (dy < 0 && canLoadMore() && !contentCanScroll(1)
                && (enableLoadMoreWhenContentNotFull || contentCanScroll(-1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = pullDirection(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    dragging = pullDirection(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                // In this stub nothing moves while dragging, unlike the library, which moves the
                // content with the finger; only the distance at release counts. At density 2,
                // triggerDistance is 120px, so a 130px pull starts a refresh and a 110px pull does
                // nothing.
                if (dragging == 1 && dy >= triggerDistance) {
                    startRefresh();
                } else if (dragging == -1 && -dy >= triggerDistance) {
                    startLoadMore();
                }
                dragging = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return true;
        }
    }
}
