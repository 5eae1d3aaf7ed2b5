/*
 * Binds WithdrawRecordListActivity's six views into its fields and clears them in reset. Each view
 * is looked up by resource id and cast to its widget type. The add-card field is bound to the
 * tv_menu_name2 text view, so a layout change to that id must also change here. The order of
 * lookups matches the order of the fields reset below.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class WithdrawRecordListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.WithdrawRecordListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (android.widget.TextView) view;
    // The ListView id keeps the bank-card name even though the list shows withdrawal records.
    view = finder.findRequiredView(source, R.id.lv_bank_card, "field 'lvBankCard'");
    target.lvBankCard = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.tv_menu_name2, "field 'btnAddCard'");
    target.btnAddCard = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
    target.mTvNoData = (android.widget.TextView) view;
  }

  /**
   * Sets all six bound fields to null again.
   */
  public static void reset(com.elrirel.luxury.market.activity.WithdrawRecordListActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.lvBankCard = null;
    target.btnAddCard = null;
    target.mTvNoData = null;
  }
}
