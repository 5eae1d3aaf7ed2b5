/*
 * ButterKnife binding for CarImageFragment: inject finds ll_main, failing if absent, and stores it
 * as a LinearLayout; reset nulls that field.
 */
package com.elrirel.luxury.market.ui.commodity.fragment;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CarImageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarImageFragment target, Object source) {
    target.mLlMain = (LinearLayout) finder.findRequiredView(source, R.id.ll_main, "field 'mLlMain'");
  }

  public static void reset(CarImageFragment target) {
    target.mLlMain = null;
  }
}
