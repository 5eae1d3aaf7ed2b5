/*
 * Binds the contrast-type grid cell's text view into its holder: inject finds it by id on the
 * given source and casts it into mTvContrastType, and reset clears that field to null.
 */
package com.elrirel.luxury.market.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CarContrastPopWindow$ContrastTypeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarContrastPopWindow.ContrastTypeAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_contrast_type, "field 'mTvContrastType'");
    target.mTvContrastType = (TextView) view;
  }

  public static void reset(CarContrastPopWindow.ContrastTypeAdapter.ViewHolder target) {
    target.mTvContrastType = null;
  }
}
