/*
 * Binds the guide page's title bar views and the container that will host the web view into the
 * activity's fields, and reset clears them.
 */
package com.elrirel.luxury.market.ui.setting;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class GuideDetailsActivity$$ViewInjector {
  /**
   * mLlGuideMain must be found here before initView runs, because AgentWeb is attached to it as
   * the parent view.
   */
  public static void inject(ButterKnife.Finder finder, final GuideDetailsActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlGuideMain = (LinearLayout) finder.findRequiredView(source, R.id.ll_guide_main, "field 'mLlGuideMain'");
  }

  /**
   * Nulls the same four fields that inject fills.
   */
  public static void reset(GuideDetailsActivity target) {
    target.mLlBack = null;
    target.mLlTopTitle = null;
    target.mTvTitle = null;
    target.mLlGuideMain = null;
  }
}
