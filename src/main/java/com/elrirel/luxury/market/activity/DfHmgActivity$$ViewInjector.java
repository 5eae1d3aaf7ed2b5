/*
 * Binds the six view fields of DfHmgActivity to views found by id in a source object, and resets
 * them to null. mIvShare is bound to iv_menu_icon and mIvCollect to iv_search_icon, so field names
 * do not match their ids. A layout change must keep these ids, or the required lookups fail.
 */
package com.elrirel.luxury.market.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class DfHmgActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DfHmgActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mIvShare = (ImageView) finder.findRequiredView(source, R.id.iv_menu_icon, "field 'mIvShare'");
    target.mIvCollect = (ImageView) finder.findRequiredView(source, R.id.iv_search_icon, "field 'mIvCollect'");
    target.mLinearLayout = (LinearLayout) finder.findRequiredView(source, R.id.ll_main, "field 'mLinearLayout'");
  }

  /**
   * Nulls the same six fields that inject set.
   */
  public static void reset(DfHmgActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mIvCollect = null;
    target.mLinearLayout = null;
  }
}
