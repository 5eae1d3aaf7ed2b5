/*
 * Binds MeHoldsServiceActivity's five view fields to the layout by id and clears them in reset.
 * Each lookup is required, so a missing id throws in findRequiredView, and each cast must match
 * the field type declared in the activity.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class MeHoldsServiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.MeHoldsServiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_me_holds, "field 'mLvMeHolds'");
    target.mLvMeHolds = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
    target.mTvNoData = (TextView) view;
  }

  /**
   * Nulls the same five fields, and the activity must not read them again until inject runs.
   */
  public static void reset(com.elrirel.luxury.market.activity.MeHoldsServiceActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mLvMeHolds = null;
    target.mTvNoData = null;
  }
}
