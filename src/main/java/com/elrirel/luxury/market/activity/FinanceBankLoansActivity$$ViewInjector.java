/*
 * Binds each view field of FinanceBankLoansActivity to the view with the matching resource id, and
 * clears those fields again. inject finds each id in the source through the Finder, casts it to
 * the field's widget type and assigns it; reset nulls the same ten fields.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class FinanceBankLoansActivity$$ViewInjector {
  /**
   * The description string names the field in the error ButterKnife raises when a required view is
   * missing. A view of a different class than the field causes a ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.FinanceBankLoansActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'mLlSex'");
    target.mLlSex = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_loan_amount, "field 'mEtLoanAmount'");
    target.mEtLoanAmount = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_loan_amount, "field 'mTvLoanAmount'");
    target.mTvLoanAmount = (TextView) view;
  }

  /**
   * Undoes inject field by field so the activity drops its view references.
   */
  public static void reset(com.elrirel.luxury.market.activity.FinanceBankLoansActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mIvLogo = null;
    target.mEtName = null;
    target.mTvSex = null;
    target.mLlSex = null;
    target.mEtPhoneNum = null;
    target.mEtLoanAmount = null;
    target.mTvLoanAmount = null;
  }
}
