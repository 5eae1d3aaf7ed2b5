/*
 * Binds the parameter page's web view and error text into CarParameterView: inject finds each by
 * id on the source and fails with the quoted field name if one is absent, and reset nulls both
 * fields.
 */
package com.elrirel.luxury.market.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CarParameterView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarParameterView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_parameter, "field 'mWvParameter'");
    target.mWvParameter = (WebView) view;
    view = finder.findRequiredView(source, R.id.tv_error, "field 'mTvError'");
    target.mTvError = (TextView) view;
  }

  public static void reset(CarParameterView target) {
    target.mWvParameter = null;
    target.mTvError = null;
  }
}
