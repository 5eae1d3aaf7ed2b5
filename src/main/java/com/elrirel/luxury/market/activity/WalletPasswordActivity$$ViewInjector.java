/*
 * Binds the twelve views of the wallet password screen onto the activity's fields, and clears them
 * again. inject looks up each view by its resource id in the given source through the Finder,
 * casts it to the field's declared type and stores it on the target. reset sets the same fields
 * back to null. inject has to run before the activity reads any of these fields, and the fields
 * are unusable again after reset.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.gridpasswordview.GridPasswordView;

public class WalletPasswordActivity$$ViewInjector {
  /**
   * Each lookup is required: the quoted field description goes to the finder for the error it
   * reports when an id is missing from the source. Each cast fails with a ClassCastException if
   * the layout uses a different view class for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.WalletPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gp_password, "field 'mGpPassword'");
    target.mGpPassword = (GridPasswordView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_input_password, "field 'mLlInputPassword'");
    target.mLlInputPassword = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_phone_no, "field 'mTvPhoneNo'");
    target.mTvPhoneNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_auth_code, "field 'mEtAuthCode'");
    target.mEtAuthCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_auth_code, "field 'mBtnAuthCode'");
    target.mBtnAuthCode = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_forget_password, "field 'mLlForgetPassword'");
    target.mLlForgetPassword = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_menu_name, "field 'mTvMenuName'");
    target.mTvMenuName = (TextView) view;
  }

  /**
   * Drops every view reference so the target no longer holds the view tree once it has been
   * unbound.
   */
  public static void reset(com.elrirel.luxury.market.activity.WalletPasswordActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mGpPassword = null;
    target.mTvContent = null;
    target.mLlInputPassword = null;
    target.mTvPhoneNo = null;
    target.mEtAuthCode = null;
    target.mBtnAuthCode = null;
    target.mBtnNext = null;
    target.mLlForgetPassword = null;
    target.mTvMenuName = null;
  }
}
