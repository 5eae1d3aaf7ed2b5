/*
 * Binds UsedCarLoanView's cost grid field to the required gv_cost view in a source, casting it to
 * MyGridView. reset clears that field to null.
 */
package com.elrirel.luxury.market.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class UsedCarLoanView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UsedCarLoanView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_cost, "field 'mGvCost'");
    target.mGvCost = (MyGridView) view;
  }

  public static void reset(UsedCarLoanView target) {
    target.mGvCost = null;
  }
}
