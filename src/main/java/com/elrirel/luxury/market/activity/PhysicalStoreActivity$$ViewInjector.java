/*
 * Binds PhysicalStoreActivity's back button, title, title bar and store list fields to their views
 * through a ButterKnife Finder; reset sets the same four fields back to null.
 */
package com.elrirel.luxury.market.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class PhysicalStoreActivity$$ViewInjector
{
  /**
   * Every lookup is required, so a layout that lacks any of the four ids makes inject fail rather
   * than leave a field null.
   */
  public static void inject(ButterKnife.Finder finder, PhysicalStoreActivity activity, Object source)
  {
    activity.mLlBack = ((LinearLayout)finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'"));
    activity.mTvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
    activity.mLlTopTitle = ((LinearLayout)finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'"));
    activity.mLvStore = ((ListView)finder.findRequiredView(source, R.id.lv_store, "field 'mLvStore'"));
  }
  
  public static void reset(PhysicalStoreActivity activity)
  {
    activity.mLlBack = null;
    activity.mTvTitle = null;
    activity.mLlTopTitle = null;
    activity.mLvStore = null;
  }
}
