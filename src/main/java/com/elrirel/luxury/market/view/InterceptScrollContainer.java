/*
 * LinearLayout that claims every touch gesture for itself, so its children never receive touch
 * events, and it logs each interception check.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptScrollContainer extends LinearLayout {

    public InterceptScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptScrollContainer(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i("pdwy", "ScrollContainer onInterceptTouchEvent");
        // Returning true from the down event onward routes the whole gesture to this container's
        // onTouchEvent instead of any child.
        return true;
    }
}
