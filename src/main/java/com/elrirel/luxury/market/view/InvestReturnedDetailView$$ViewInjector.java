/*
 * Binds the seven @InjectView fields of InvestReturnedDetailView to views found by resource ID,
 * and sets them back to null in reset. inject runs during ButterKnife.inject in that view's
 * constructor, before initView and the text setters use the fields.
 */
package com.elrirel.luxury.market.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class InvestReturnedDetailView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.view.InvestReturnedDetailView target, Object source) {
    View view;
    // Each lookup fails if its ID is absent from source and names the field in the error message;
    // a view of another class fails at the cast.
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    target.mRefreshView = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.lv_common, "field 'mLvNews'");
    target.mLvNews = (ListView) view;
    view = finder.findRequiredView(source, R.id.sv_news, "field 'mSvNews'");
    target.mSvNews = (PullableScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_borrowing_deadline, "field 'tvBorrowingDeadline'");
    target.tvBorrowingDeadline = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_accruals_mode, "field 'tvAccrualsMode'");
    target.tvAccrualsMode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_borrowing_mode, "field 'tvBorrowingMode'");
    target.tvBorrowingMode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_accruals_date, "field 'tvAccrualsDate'");
    target.tvAccrualsDate = (TextView) view;
  }

  public static void reset(com.elrirel.luxury.market.view.InvestReturnedDetailView target) {
    // Clears the same seven fields that inject assigned.
    target.mRefreshView = null;
    target.mLvNews = null;
    target.mSvNews = null;
    target.tvBorrowingDeadline = null;
    target.tvAccrualsMode = null;
    target.tvBorrowingMode = null;
    target.tvAccrualsDate = null;
  }
}
