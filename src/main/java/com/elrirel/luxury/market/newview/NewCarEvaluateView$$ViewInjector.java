/*
 * Binds the views of a NewCarEvaluateView to its fields by resource id, and clears those fields
 * again. inject looks up each required view in source through the Finder and casts it to the type
 * of the target field. reset nulls the same seven fields. inject must run before any of these
 * fields is used, which the view's constructor does before initView.
 */
package com.elrirel.luxury.market.newview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewCarEvaluateView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewCarEvaluateView target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the description names the field
    // in that error, so each id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_evaluate_all, "field 'mTvEvaluateAll'");
    target.mTvEvaluateAll = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_evaluate_good, "field 'mTvEvaluateGood'");
    target.mTvEvaluateGood = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_evaluate_medium, "field 'mTvEvaluateMedium'");
    target.mTvEvaluateMedium = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_evaluate_negative, "field 'mTvEvaluateNegative'");
    target.mTvEvaluateNegative = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_evaluate_photo, "field 'mTvEvaluatePhoto'");
    target.mTvEvaluatePhoto = (TextView) view;
    view = finder.findRequiredView(source, R.id.evaluate_recycler, "field 'mEvaluateRecycler'");
    target.mEvaluateRecycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = (SmartRefreshLayout) view;
  }

  /**
   * Sets every field that inject filled back to null so the target no longer holds the view tree.
   */
  public static void reset(NewCarEvaluateView target) {
    target.mTvEvaluateAll = null;
    target.mTvEvaluateGood = null;
    target.mTvEvaluateMedium = null;
    target.mTvEvaluateNegative = null;
    target.mTvEvaluatePhoto = null;
    target.mEvaluateRecycler = null;
    target.smartRefreshLayout = null;
  }
}
