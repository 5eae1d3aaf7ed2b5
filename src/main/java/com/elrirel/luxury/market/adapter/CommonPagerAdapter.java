/*
 * Serves a fixed list of ready-made views as ViewPager pages. Each page's key object is the view
 * itself: instantiateItem adds the view and returns it, isViewFromObject compares by identity, and
 * destroyItem removes the same view by position. No page state is saved or restored.
 */
package com.elrirel.luxury.market.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class CommonPagerAdapter extends PagerAdapter{
	
	
	 /**
	  * The list is public and held by reference, and getCount reads its size on each call, so it
	  * must not be null. Changing it needs notifyDataSetChanged before the pager sees the new
	  * count.
	  */
	 public List<View> views;
	
	public CommonPagerAdapter(List<View> views){
		this.views = views;
	}

	/**
	 * Removes the view at this position from the pager. The page is the view itself, so nothing
	 * else needs releasing.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		 ((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {
		
	}

	@Override
	public int getCount() {
		return views.size();
	}

	/**
	 * The view is added to the pager at child index 0. Returning that same view makes it the page
	 * key that isViewFromObject checks by reference.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		ViewPager pViewPager = ((ViewPager)container);
        pViewPager.addView(views.get(position), 0);
         
        return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	/**
	 * Returning null means the adapter keeps no state for the pager to save, which matches the
	 * empty restoreState.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}

}
