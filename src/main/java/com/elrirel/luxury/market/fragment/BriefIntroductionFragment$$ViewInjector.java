/*
 * Looks up the web view by id in the inflated layout, failing if it is missing, and stores it in
 * the fragment's field; reset clears that field again.
 */
package com.elrirel.luxury.market.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.AdvancedWebView;

public class BriefIntroductionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BriefIntroductionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.awv_biref, "field 'mAwvBiref'");
    target.mAwvBiref = (AdvancedWebView) view;
  }

  public static void reset(BriefIntroductionFragment target) {
    target.mAwvBiref = null;
  }
}
