/*
 * Binds the iv_photo ImageView and the btn_apply Button into a
 * FinanceCarInsuranceAdapter.ViewHolder through findRequiredView, which fails with the field name
 * if either id is missing from the row layout; reset nulls both fields again.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class FinanceCarInsuranceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FinanceCarInsuranceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'mBtnApply'");
    target.mBtnApply = (Button) view;
  }

  public static void reset(FinanceCarInsuranceAdapter.ViewHolder target) {
    target.mIvPhoto = null;
    target.mBtnApply = null;
  }
}
