/*
 * Binds the audit view's single list field to the list found by id in a source, failing if it is
 * absent; reset clears it back to null.
 */
package com.elrirel.luxury.market.view;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class InvestAuditView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.view.InvestAuditView target, Object source) {
    target.mLvInvestAudit = (ListView) finder.findRequiredView(source, R.id.lv_common, "field 'mLvInvestAudit'");
  }

  public static void reset(com.elrirel.luxury.market.view.InvestAuditView target) {
    target.mLvInvestAudit = null;
  }
}
