// Stand-in for com.chad.library.adapter.base.listener.OnItemChildClickListener (with the part of its
// base SimpleClickListener it needs) of BaseRecyclerViewAdapterHelper (CymChad, 2.9.x), which no
// registry reachable here serves. Its callback is onSimpleItemChildClick and the adapter field is
// baseQuickAdapter, the library's own names.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Added to a RecyclerView with addOnItemTouchListener, it watches the touches on the list and,
 * when a tap lands on a child view that the row registered with
 * {@link BaseViewHolder#addOnClickListener}, calls {@link #onSimpleItemChildClick} with that view
 * and the row's data position. It never takes the touch away from the list or its rows.
 */
public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    /** The adapter of the RecyclerView being watched, set on its first touch. */
    protected BaseQuickAdapter baseQuickAdapter;

    private float downX;
    private float downY;
    private View downRow;
    private boolean tapping;

    /** Told the tapped child view and its row's data position; the app overrides it. */
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        if (rv.getAdapter() instanceof BaseQuickAdapter) {
            baseQuickAdapter = (BaseQuickAdapter) rv.getAdapter();
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downRow = rv.findChildViewUnder(downX, downY);
                tapping = downRow != null;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    tapping = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tapping && baseQuickAdapter != null) {
                    View row = rv.findChildViewUnder(event.getX(), event.getY());
                    if (row != null && row == downRow) {
                        dispatchTap(rv, row, event);
                    }
                }
                tapping = false;
                downRow = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                tapping = false;
                downRow = null;
                break;
            default:
                break;
        }
        return false;
    }

    private void dispatchTap(RecyclerView rv, View row, MotionEvent event) {
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(row);
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }
        int type = holder.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.EMPTY_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        position -= baseQuickAdapter.getHeaderLayoutCount();
        int[] rvOnScreen = new int[2];
        rv.getLocationOnScreen(rvOnScreen);
        float x = rvOnScreen[0] + event.getX();
        float y = rvOnScreen[1] + event.getY();
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        for (Integer id : baseHolder.getChildClickViewIds()) {
            View child = row.findViewById(id);
            if (child != null && child.isShown() && child.isEnabled() && contains(child, x, y)) {
                onSimpleItemChildClick(baseQuickAdapter, child, position);
                return;
            }
        }
    }

    private static boolean contains(View view, float screenX, float screenY) {
        int[] onScreen = new int[2];
        view.getLocationOnScreen(onScreen);
        return screenX >= onScreen[0] && screenX < onScreen[0] + view.getWidth()
                && screenY >= onScreen[1] && screenY < onScreen[1] + view.getHeight();
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
