/*
 * Binds the repayment view's three widget fields — a pull-to-refresh layout, a list and a scroll
 * view — to views looked up by id in a source. reset sets them back to null. Each lookup is
 * required, and its result is cast to the field's type.
 */
package com.elrirel.luxury.market.view;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class InvestApplyProRepaymentedView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.view.InvestApplyProRepaymentedView target, Object source) {
    target.mRefreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    target.mLvNews = (ListView) finder.findRequiredView(source, R.id.lv_common, "field 'mLvNews'");
    target.mSvNews = (PullableScrollView) finder.findRequiredView(source, R.id.sv_news, "field 'mSvNews'");
  }

  public static void reset(com.elrirel.luxury.market.view.InvestApplyProRepaymentedView target) {
    target.mRefreshView = null;
    target.mLvNews = null;
    target.mSvNews = null;
  }
}
