/*
 * Binds the recommendation list into CreditCardLoanView: inject finds R.id.lv_recommend on the
 * source and casts it to MyListView, and reset clears the field.
 */
package com.elrirel.luxury.market.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CreditCardLoanView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CreditCardLoanView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_recommend, "field 'mLvRecommend'");
    target.mLvRecommend = (MyListView) view;
  }

  public static void reset(CreditCardLoanView target) {
    target.mLvRecommend = null;
  }
}
