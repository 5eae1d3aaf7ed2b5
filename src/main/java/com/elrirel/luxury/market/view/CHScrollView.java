/*
 * A horizontal scroll view that reports every scroll change to the hosting comparison activity so
 * the activity can sync other views. On a touch, it registers itself as the activity's
 * headerScroll. A fast scroll, over 20 px in one change, sets a flag. A new press while that flag
 * is set scrolls back to the last recorded position.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.elrirel.luxury.market.activity.LuxuryContrastDetailActivity;

// 横向ScrollView
public class CHScrollView extends HorizontalScrollView {

	private int lastScrollX;
	private int lastScrollY;
	private boolean scrolling;
	LuxuryContrastDetailActivity activity;

	/**
	 * Each constructor casts the context to the detail activity, so the view can only be inflated
	 * inside that activity.
	 */
	public CHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		activity = (LuxuryContrastDetailActivity) context;
	}

	public CHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (LuxuryContrastDetailActivity) context;
	}

	public CHScrollView(Context context) {
		super(context);
		activity = (LuxuryContrastDetailActivity) context;
	}

	/**
	 * On a press during a fast scroll, smoothScrollTo the last reported position replaces the
	 * remaining scroll. Any touch then clears the flag.
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		activity.headerScroll = this;
		if (ev.getAction() == MotionEvent.ACTION_DOWN && scrolling) {
			activity.headerScroll.smoothScrollTo(lastScrollX, lastScrollY);
		}
		scrolling = false;
		return super.onTouchEvent(ev);
	}

	/**
	 * The activity is told before the scroll flag and the last position are updated. A change of
	 * exactly 20 px does not count as fast.
	 */
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Forward the scroll change to the activity
		activity.syncScroll(l, t, oldl, oldt);
		scrolling = (l - oldl > 20 || oldl - l > 20);
		lastScrollX = l;
		lastScrollY = t;
		super.onScrollChanged(l, t, oldl, oldt);
	}

}
