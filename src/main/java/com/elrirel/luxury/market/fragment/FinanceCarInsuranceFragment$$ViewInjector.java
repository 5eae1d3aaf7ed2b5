/*
 * Connects FinanceCarInsuranceFragment to the five views of its inflated layout and later releases
 * them. inject looks up each id in source through the Finder and casts the result to the field's
 * type, so a view of another type fails with a ClassCastException. reset sets the same five fields
 * back to null.
 */
package com.elrirel.luxury.market.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.MyGridView;
import com.elrirel.luxury.market.view.MyListView;

public class FinanceCarInsuranceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FinanceCarInsuranceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_common, "field 'mGvCarInsurance'");
    target.mGvCarInsurance = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.lv_insurance_news, "field 'mLvInsuranceNews'");
    target.mLvInsuranceNews = (MyListView) view;
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'mIvBank'");
    target.mIvBank = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'mBtnApply'");
    target.mBtnApply = (Button) view;
    view = finder.findRequiredView(source, R.id.fl_insurance, "field 'mFlInsurance'");
    target.mFlInsurance = (FrameLayout) view;
  }

  /**
   * Undoes inject field by field, so the fragment no longer holds the old view tree.
   */
  public static void reset(FinanceCarInsuranceFragment target) {
    target.mGvCarInsurance = null;
    target.mLvInsuranceNews = null;
    target.mIvBank = null;
    target.mBtnApply = null;
    target.mFlInsurance = null;
  }
}
