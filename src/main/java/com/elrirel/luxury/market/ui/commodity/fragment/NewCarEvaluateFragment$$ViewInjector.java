/*
 * Binds the evaluation screen's views into a NewCarEvaluateFragment and later releases them.
 * inject looks up each view by its resource id in the given source and stores it in the matching
 * package-visible fragment field. reset nulls the same seven fields. Any field later added to the
 * fragment needs a line in both methods.
 */
package com.elrirel.luxury.market.ui.commodity.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewCarEvaluateFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.commodity.fragment.NewCarEvaluateFragment target, Object source) {
    // findRequiredView fails if the id is missing from the source layout, and the quoted
    // description names the field in that error. Each lookup is cast to the field's declared type.
    target.mTvEvaluateAll = (TextView) finder.findRequiredView(source, R.id.tv_evaluate_all, "field 'mTvEvaluateAll'");
    target.mTvEvaluateGood = (TextView) finder.findRequiredView(source, R.id.tv_evaluate_good, "field 'mTvEvaluateGood'");
    target.mTvEvaluateMedium = (TextView) finder.findRequiredView(source, R.id.tv_evaluate_medium, "field 'mTvEvaluateMedium'");
    target.mTvEvaluateNegative = (TextView) finder.findRequiredView(source, R.id.tv_evaluate_negative, "field 'mTvEvaluateNegative'");
    target.mTvEvaluatePhoto = (TextView) finder.findRequiredView(source, R.id.tv_evaluate_photo, "field 'mTvEvaluatePhoto'");
    target.mEvaluateRecycler = (RecyclerView) finder.findRequiredView(source, R.id.evaluate_recycler, "field 'mEvaluateRecycler'");
    target.smartRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'smartRefreshLayout'");
  }

  public static void reset(com.elrirel.luxury.market.ui.commodity.fragment.NewCarEvaluateFragment target) {
    // Nulling the fields releases the fragment's references to the view hierarchy.
    target.mTvEvaluateAll = null;
    target.mTvEvaluateGood = null;
    target.mTvEvaluateMedium = null;
    target.mTvEvaluateNegative = null;
    target.mTvEvaluatePhoto = null;
    target.mEvaluateRecycler = null;
    target.smartRefreshLayout = null;
  }
}
