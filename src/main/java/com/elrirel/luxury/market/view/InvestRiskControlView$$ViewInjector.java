/*
 * Binds InvestRiskControlView's single list field to the view with ID lv_common, failing if that
 * view is absent, and sets the field back to null in reset.
 */
package com.elrirel.luxury.market.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class InvestRiskControlView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.view.InvestRiskControlView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_common, "field 'mLvInvestRiskControl'");
    target.mLvInvestRiskControl = (ListView) view;
  }

  public static void reset(com.elrirel.luxury.market.view.InvestRiskControlView target) {
    target.mLvInvestRiskControl = null;
  }
}
