package com.elrirel.luxury.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header of the top row's section pinned at its top. The next section's
 * first row pushes the pinned header up and out. The adapter says per row what the header does,
 * through {@link PinnedHeaderAdapter}.
 */
public class PinnedHeaderListView extends ListView {

    /**
     * States returned by {@link PinnedHeaderAdapter#getPinnedHeaderState(int)}.
     */
    private static final int PINNED_HEADER_GONE = 0;
    private static final int PINNED_HEADER_VISIBLE = 1;
    private static final int PINNED_HEADER_PUSHED_UP = 2;

    private static final int MAX_ALPHA = 255;

    /**
     * Implemented by adapters of a PinnedHeaderListView.
     */
    public interface PinnedHeaderAdapter {
        /**
         * 0: 隐藏, 1: 显示, 2: 被下一分组顶起
         */
        int getPinnedHeaderState(int position);

        /**
         * Fills the pinned header for the section of this position. alpha runs from 255 down to
         * 0 while the header is pushed out.
         */
        void configurePinnedHeader(View header, int position, int alpha);
    }

    private PinnedHeaderAdapter pinnedAdapter;
    private View headerView;
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The view drawn as the pinned header. It is not added as a child; the list measures, lays out
     * and draws it.
     */
    public void setPinnedHeaderView(View view) {
        headerView = view;
        if (headerView != null) {
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A fading edge would fade the pinned header too.
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        pinnedAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerWidth, headerHeight);
            updatePinnedHeader(getFirstVisiblePosition());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // AbsListView calls this on every scroll of its rows, so the header follows even when no
        // scroll listener forwards to updatePinnedHeader.
        if (headerView != null) {
            updatePinnedHeader(getFirstVisiblePosition());
        }
    }

    /**
     * Places and fills the pinned header for the row now at the top of the list.
     */
    public void updatePinnedHeader(int position) {
        if (headerView == null || pinnedAdapter == null || getAdapter() == null
                || position >= getAdapter().getCount()) {
            headerVisible = false;
            return;
        }
        int state = pinnedAdapter.getPinnedHeaderState(position);
        switch (state) {
            case PINNED_HEADER_GONE:
                headerVisible = false;
                break;
            case PINNED_HEADER_VISIBLE:
                configureHeader(position, MAX_ALPHA);
                layoutHeader(0);
                headerVisible = true;
                break;
            case PINNED_HEADER_PUSHED_UP:
                View firstView = getChildAt(0);
                int y = 0;
                int alpha = MAX_ALPHA;
                if (firstView != null) {
                    int bottom = firstView.getBottom();
                    // The last row of the section is leaving: the header moves up with its bottom
                    // edge and fades as it goes.
                    if (bottom < headerHeight) {
                        y = bottom - headerHeight;
                        alpha = headerHeight > 0 ? MAX_ALPHA * (headerHeight + y) / headerHeight : MAX_ALPHA;
                    }
                }
                configureHeader(position, alpha);
                layoutHeader(y);
                headerVisible = true;
                break;
            default:
                break;
        }
        invalidate();
    }

    private void configureHeader(int position, int alpha) {
        pinnedAdapter.configurePinnedHeader(headerView, position, alpha);
        // The new title may change the header's size, so measure it again at the list's width.
        if (getWidth() > 0) {
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measureChild(headerView, widthSpec, heightSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    private void layoutHeader(int top) {
        headerView.layout(0, top, headerWidth, top + headerHeight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView != null && headerVisible) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
