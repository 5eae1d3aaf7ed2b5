/*
 * Binds the ten views of the points or cash record detail screen onto the activity's fields, and
 * clears them again. ButterKnife resolves this class by name from the activity's class. It calls
 * inject with a Finder that searches the given root object, and reset when the binding is torn
 * down. The two methods cover the same fields, so a field added to one must be added to the other.
 */
package com.elrirel.luxury.market.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class MyIntegralExpenseCalendarDetailActivity$$ViewInjector
{
  /**
   * Each lookup goes through findRequiredView, which raises an error carrying the quoted field
   * description when the id is missing from the inflated layout. A layout lacking any of these ids
   * therefore fails at bind time instead of leaving a null field. The casts must match the widget
   * types in the layout, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder paramFinder, MyIntegralExpenseCalendarDetailActivity paramMyIntegralExpenseCalendarDetailActivity, Object paramObject)
  {
    paramMyIntegralExpenseCalendarDetailActivity.mLlTopTitle = ((LinearLayout)paramFinder.findRequiredView(paramObject, R.id.ll_top_title, "field 'mLlTopTitle'"));
    paramMyIntegralExpenseCalendarDetailActivity.mLlBack = ((LinearLayout)paramFinder.findRequiredView(paramObject, R.id.ll_back, "field 'mLlBack'"));
    paramMyIntegralExpenseCalendarDetailActivity.mTvTitle = ((TextView)paramFinder.findRequiredView(paramObject, R.id.tv_title, "field 'mTvTitle'"));
    paramMyIntegralExpenseCalendarDetailActivity.mTvType = ((TextView)paramFinder.findRequiredView(paramObject, R.id.tv_type, "field 'mTvType'"));
    paramMyIntegralExpenseCalendarDetailActivity.mTvIsExpenseTypeLabel = ((TextView)paramFinder.findRequiredView(paramObject, R.id.tv_is_expense_type_label, "field 'mTvIsExpenseTypeLabel'"));
    paramMyIntegralExpenseCalendarDetailActivity.mTvIsExpenseType = ((TextView)paramFinder.findRequiredView(paramObject, R.id.tv_is_expense_type, "field 'mTvIsExpenseType'"));
    paramMyIntegralExpenseCalendarDetailActivity.mTvDate = ((TextView)paramFinder.findRequiredView(paramObject, R.id.tv_date, "field 'mTvDate'"));
    paramMyIntegralExpenseCalendarDetailActivity.mTvScoreBalance = ((TextView)paramFinder.findRequiredView(paramObject, R.id.tv_score_balance, "field 'mTvScoreBalance'"));
    paramMyIntegralExpenseCalendarDetailActivity.mTvRemark = ((TextView)paramFinder.findRequiredView(paramObject, R.id.tv_remark, "field 'mTvRemark'"));
    paramMyIntegralExpenseCalendarDetailActivity.mTvScoreBalanceLabel = ((TextView)paramFinder.findRequiredView(paramObject, R.id.tv_score_balance_label, "field 'mTvScoreBalanceLabel'"));
  }
  
  /**
   * Setting every bound field to null means the activity stops referring to the old view tree once
   * reset runs.
   */
  public static void reset(MyIntegralExpenseCalendarDetailActivity paramMyIntegralExpenseCalendarDetailActivity)
  {
    paramMyIntegralExpenseCalendarDetailActivity.mLlTopTitle = null;
    paramMyIntegralExpenseCalendarDetailActivity.mLlBack = null;
    paramMyIntegralExpenseCalendarDetailActivity.mTvTitle = null;
    paramMyIntegralExpenseCalendarDetailActivity.mTvType = null;
    paramMyIntegralExpenseCalendarDetailActivity.mTvIsExpenseTypeLabel = null;
    paramMyIntegralExpenseCalendarDetailActivity.mTvIsExpenseType = null;
    paramMyIntegralExpenseCalendarDetailActivity.mTvDate = null;
    paramMyIntegralExpenseCalendarDetailActivity.mTvScoreBalance = null;
    paramMyIntegralExpenseCalendarDetailActivity.mTvRemark = null;
    paramMyIntegralExpenseCalendarDetailActivity.mTvScoreBalanceLabel = null;
  }
}
