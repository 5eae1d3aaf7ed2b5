/*
 * Connects IntegralTransferActivity's six view fields to the layout: inject looks up each id in
 * source through the finder and casts the view to the field's widget type, and reset clears the
 * same fields to null. The activity's initView, handler and onClick all read these fields, so
 * inject must come before them.
 */
package com.elrirel.luxury.market.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class IntegralTransferActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IntegralTransferActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mEtUserName = (EditText) finder.findRequiredView(source, R.id.et_user_name, "field 'mEtUserName'");
    target.mEtIntegral = (EditText) finder.findRequiredView(source, R.id.et_integral, "field 'mEtIntegral'");
    // btn_confirm is the screen's only button; initView later sets its label from the transfer
    // type.
    target.mBtnConfirm = (Button) finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
  }

  public static void reset(IntegralTransferActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mEtUserName = null;
    target.mEtIntegral = null;
    target.mBtnConfirm = null;
  }
}
