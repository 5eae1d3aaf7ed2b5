/*
 * Binds a guide row holder's single question text view by id from the row view, and reset nulls it
 * again; a row layout without tv_question fails at inject time.
 */
package com.elrirel.luxury.market.activity;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ShoppingGuideActivity$GuideItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.ShoppingGuideActivity.GuideItemAdapter.ViewHolder target, Object source) {
    target.mTvQuestion = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_question, "field 'mTvQuestion'");
  }

  public static void reset(com.elrirel.luxury.market.activity.ShoppingGuideActivity.GuideItemAdapter.ViewHolder target) {
    target.mTvQuestion = null;
  }
}
