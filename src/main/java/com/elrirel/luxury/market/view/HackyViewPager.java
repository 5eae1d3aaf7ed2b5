/*
 * ViewPager whose touch interception survives two exception types thrown by the superclass. An
 * IllegalArgumentException or ArrayIndexOutOfBoundsException is logged and swallowed instead of
 * propagating.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
	
	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// This stays false when the superclass throws, so the pager does not intercept that event
		// and it continues on to the child views.
		boolean bool = false;
		try {
			bool = super.onInterceptTouchEvent(event);
		} catch(IllegalArgumentException e) {
			Log.e("HackyViewPager", "hacky viewpager error1");
		} catch(ArrayIndexOutOfBoundsException e) {
			Log.e("HackyViewPager", "hacky viewpager error2");
		}
		return bool;
	}

}
