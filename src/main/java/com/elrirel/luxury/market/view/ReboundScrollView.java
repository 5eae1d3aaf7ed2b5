package com.elrirel.luxury.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

/**
 * ScrollView with a rebound edge: dragging past the top or bottom moves the content at half the
 * finger's speed, and on release it springs back into place.
 */
public class ReboundScrollView extends ScrollView {

    /**
     * Share of the finger's travel the content follows while pulled past an edge.
     */
    private static final float DRAG_RATIO = 0.5f;
    private static final int REBOUND_DURATION = 300;

    private View contentView;
    private float lastY;
    /**
     * True while the content is pulled away from its place.
     */
    private boolean pulling;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            if (getChildCount() == 0) {
                return super.dispatchTouchEvent(ev);
            }
            contentView = getChildAt(0);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                contentView.animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                float offset = contentView.getTranslationY();
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                if (offset != 0 || (dy > 0 && atTop) || (dy < 0 && atBottom)) {
                    float newOffset = offset + dy * DRAG_RATIO;
                    // The content may not cross back over its resting place in one move: going
                    // back past 0 ends the pull and lets the scroll view take over again.
                    if ((offset > 0 && newOffset < 0) || (offset < 0 && newOffset > 0)) {
                        newOffset = 0;
                    }
                    contentView.setTranslationY(newOffset);
                    pulling = newOffset != 0;
                    if (pulling) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Moves are read from the first pointer, so follow whichever finger holds it now.
                lastY = ev.getY(0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the first finger lifts, the second one becomes the first pointer.
                lastY = ev.getY(ev.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling || contentView.getTranslationY() != 0) {
                    pulling = false;
                    contentView.animate().translationY(0).setDuration(REBOUND_DURATION)
                            .setInterpolator(new DecelerateInterpolator()).start();
                    // The scroll view still gets the event so it ends its own gesture state.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
