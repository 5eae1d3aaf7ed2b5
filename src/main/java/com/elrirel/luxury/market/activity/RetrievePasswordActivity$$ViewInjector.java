/*
 * Binds the nine view fields of the password-reset screen: the title bar, the phone, code and
 * password inputs, and the two buttons. inject fetches each id from the source through the
 * ButterKnife finder and casts it to the field's type. reset sets the same fields back to null.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class RetrievePasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.RetrievePasswordActivity target, Object source) {
    View view;
    // Each lookup passes the field's description, so a view missing from the layout is reported by
    // field name.
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_phone_no, "field 'mEtPhoneNo'");
    target.mEtPhoneNo = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_auth_code, "field 'mEtAuthCode'");
    target.mEtAuthCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_auth_code, "field 'mBtnAuthCode'");
    target.mBtnAuthCode = (Button) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'");
    target.mEtConfirmPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_modify_login, "field 'mBtnModifyLogin'");
    target.mBtnModifyLogin = (Button) view;
  }

  /**
   * reset must list exactly the fields that inject assigns, or a view stays referenced after
   * reset.
   */
  public static void reset(com.elrirel.luxury.market.activity.RetrievePasswordActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mEtPhoneNo = null;
    target.mEtAuthCode = null;
    target.mBtnAuthCode = null;
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
    target.mBtnModifyLogin = null;
  }
}
