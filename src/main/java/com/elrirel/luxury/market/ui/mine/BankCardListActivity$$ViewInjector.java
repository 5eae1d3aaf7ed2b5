/*
 * Binds the card-list screen's widgets to the activity's fields, then unbinds them. The
 * tv_menu_name2 view is looked up once and stored in both addBankCard and btnAddCard, so the two
 * fields refer to one widget. reset sets every field back to null.
 */
package com.elrirel.luxury.market.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class BankCardListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.mine.BankCardListActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    View view;
    // The single lookup's error text names both fields, since one missing view breaks both of
    // them.
    view = finder.findRequiredView(source, R.id.tv_menu_name2, "field 'addBankCard' and field 'btnAddCard'");
    target.addBankCard = (TextView) view;
    target.btnAddCard = (TextView) view;
    target.lvBankCard = (ListView) finder.findRequiredView(source, R.id.lv_bank_card, "field 'lvBankCard'");
    target.mTvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
  }

  public static void reset(com.elrirel.luxury.market.ui.mine.BankCardListActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.addBankCard = null;
    target.btnAddCard = null;
    target.lvBankCard = null;
    target.mTvNoData = null;
  }
}
