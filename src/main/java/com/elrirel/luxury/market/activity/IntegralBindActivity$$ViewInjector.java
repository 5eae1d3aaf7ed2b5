/*
 * Fills IntegralBindActivity's six view fields from the layout: inject finds each id in source
 * through the finder and casts the view to the field's type, and reset nulls all six again. The
 * activity reads these fields in initView and onClick, so inject has to run before either.
 */
package com.elrirel.luxury.market.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class IntegralBindActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IntegralBindActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mEtAccount = (EditText) finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mBtnBinging = (Button) finder.findRequiredView(source, R.id.btn_binging, "field 'mBtnBinging'");
    // tv_admin_name is the view where the bind screen shows the current user's real name.
    target.mAdminName = (TextView) finder.findRequiredView(source, R.id.tv_admin_name, "field 'mAdminName'");
  }

  public static void reset(IntegralBindActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mEtAccount = null;
    target.mBtnBinging = null;
    target.mAdminName = null;
  }
}
