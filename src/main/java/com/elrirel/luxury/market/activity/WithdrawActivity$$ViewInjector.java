/*
 * Binds the four views of WithdrawActivity's layout into its fields and clears them again. inject
 * looks each view up by resource id in the given source and casts it to the field's widget type.
 * reset sets every one of those fields back to null.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class WithdrawActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.WithdrawActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted field name
    // identifies the missing view in the error.
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw'");
    target.btnWithdraw = (android.widget.Button) view;
  }

  /**
   * Mirrors inject field for field, so a view added to inject also needs a line here.
   */
  public static void reset(com.elrirel.luxury.market.activity.WithdrawActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.btnWithdraw = null;
  }
}
