/*
 * Binds the detail screen's five view fields. inject looks each view up by resource id in the
 * given source and casts it to the field's type. reset sets the same fields back to null. The
 * fields stay null until inject has run.
 */
package com.elrirel.luxury.market.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class FinanceShoppingDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the field when an id is absent from the source, so
   * a layout missing any of these five ids cannot be bound.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.FinanceShoppingDetailActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mIvImage = (ImageView) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mTvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
  }

  /**
   * Assigns null only and leaves the views themselves untouched.
   */
  public static void reset(com.elrirel.luxury.market.activity.FinanceShoppingDetailActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mIvImage = null;
    target.mTvContent = null;
  }
}
