/*
 * Binds the nine view fields of CrashBudgetDetailActivity to views looked up by id in a source
 * object, and clears them again. inject casts each found view to the field's declared widget type.
 * reset sets the same nine fields back to null, so the activity no longer holds the views.
 */
package com.elrirel.luxury.market.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CrashBudgetDetailActivity$$ViewInjector {
  /**
   * Each lookup passes a description of the field, which ButterKnife uses to name the field when a
   * required id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final CrashBudgetDetailActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvType = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvIsExpenseTypeLabel = (TextView) finder.findRequiredView(source, R.id.tv_is_expense_type_label, "field 'mTvIsExpenseTypeLabel'");
    target.mTvIsExpenseType = (TextView) finder.findRequiredView(source, R.id.tv_is_expense_type, "field 'mTvIsExpenseType'");
    target.mTvDate = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvScoreBalance = (TextView) finder.findRequiredView(source, R.id.tv_score_balance, "field 'mTvScoreBalance'");
    target.mTvRemark = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
  }

  /**
   * Clears exactly the fields inject assigned. A field added to one method must be added to the
   * other.
   */
  public static void reset(CrashBudgetDetailActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvType = null;
    target.mTvIsExpenseTypeLabel = null;
    target.mTvIsExpenseType = null;
    target.mTvDate = null;
    target.mTvScoreBalance = null;
    target.mTvRemark = null;
  }
}
