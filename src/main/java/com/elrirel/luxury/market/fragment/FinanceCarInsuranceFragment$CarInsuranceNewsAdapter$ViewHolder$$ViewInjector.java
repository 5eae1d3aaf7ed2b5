/*
 * Fills the four row views of one insurance-news list item into a ViewHolder and can clear them
 * again. Each lookup is required, and the field name is passed as the description used when an id
 * is missing. Each cast matches the holder's field type.
 */
package com.elrirel.luxury.market.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class FinanceCarInsuranceFragment$CarInsuranceNewsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FinanceCarInsuranceFragment.CarInsuranceNewsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_insurance_type, "field 'mTvInsuranceType'");
    target.mTvInsuranceType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurance_ratio, "field 'mTvInsuranceRatio'");
    target.mTvInsuranceRatio = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_insurance_tip, "field 'mTvInsuranceTip'");
    target.mTvInsuranceTip = (TextView) view;
  }

  /**
   * Clears the same four fields that inject set.
   */
  public static void reset(FinanceCarInsuranceFragment.CarInsuranceNewsAdapter.ViewHolder target) {
    target.mIvIcon = null;
    target.mTvInsuranceType = null;
    target.mTvInsuranceRatio = null;
    target.mTvInsuranceTip = null;
  }
}
