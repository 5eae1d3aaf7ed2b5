/*
 * Binds MeIntegralActivity's title bar views and its two menu rows to their layout ids, and nulls
 * them in reset. Every lookup is required, so an id absent from the layout makes findRequiredView
 * throw, and each cast must match the declared field type.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class MeIntegralActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.MeIntegralActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_get_integral, "field 'mRlGetIntegral'");
    target.mRlGetIntegral = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_integral_transfer, "field 'mRlIntegralTransfer'");
    target.mRlIntegralTransfer = (RelativeLayout) view;
  }

  /**
   * Clears the same five fields that inject sets; they stay null until inject runs again.
   */
  public static void reset(com.elrirel.luxury.market.activity.MeIntegralActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mRlGetIntegral = null;
    target.mRlIntegralTransfer = null;
  }
}
