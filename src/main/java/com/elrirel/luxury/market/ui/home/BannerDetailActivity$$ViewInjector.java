/*
 * Binds four view fields of BannerDetailActivity to the views with matching ids in a source, and
 * clears them again. inject has to run after the layout is inflated, because findRequiredView
 * needs each id to be present.
 */
package com.elrirel.luxury.market.ui.home;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class BannerDetailActivity$$ViewInjector {

  /**
   * Each string names the target field, and it is used in the error message when that view is
   * missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.home.BannerDetailActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLinearLayout = (LinearLayout) finder.findRequiredView(source, R.id.ll_main, "field 'mLinearLayout'");
  }

  public static void reset(com.elrirel.luxury.market.ui.home.BannerDetailActivity target) {
    target.mLlBack = null;
    target.mLlTopTitle = null;
    target.mTvTitle = null;
    target.mLinearLayout = null;
  }
}
