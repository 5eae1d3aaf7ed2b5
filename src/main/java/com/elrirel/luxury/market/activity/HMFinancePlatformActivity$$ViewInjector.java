/*
 * Copies the seven views a HMFinancePlatformActivity uses, including three tab labels and the
 * pager, from a source into its fields by id, and nulls them in reset. initView dereferences all
 * of them, so inject must complete first.
 */
package com.elrirel.luxury.market.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class HMFinancePlatformActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HMFinancePlatformActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    // The three tab label lookups are required like the others. A missing id stops inject with
    // that field named in the error.
    view = finder.findRequiredView(source, R.id.tv_zero_down_payment, "field 'mTvZeroDownPayment'");
    target.mTvZeroDownPayment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_zero_interest, "field 'mTvZeroInterest'");
    target.mTvZeroInterest = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_zero_monthly, "field 'mTvZeroMonthly'");
    target.mTvZeroMonthly = (TextView) view;
    view = finder.findRequiredView(source, R.id.vpg_finance_platform, "field 'mVpgFinancePlatform'");
    target.mVpgFinancePlatform = (ViewPager) view;
  }

  /**
   * After this the activity holds no view references, and any later use of the fields will throw.
   */
  public static void reset(HMFinancePlatformActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mTvZeroDownPayment = null;
    target.mTvZeroInterest = null;
    target.mTvZeroMonthly = null;
    target.mVpgFinancePlatform = null;
  }
}
