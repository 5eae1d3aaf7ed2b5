/*
 * ButterKnife view injector for FindAccountActivity. inject finds the title bar, the back button,
 * the title text and the three option rows by id in the source and assigns them to the activity's
 * fields; findRequiredView fails if any of them is absent. reset sets all six fields to null so
 * the activity no longer holds the views.
 */
package com.elrirel.luxury.market.ui.login;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class FindAccountActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FindAccountActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mRlRealName = (RelativeLayout) finder.findRequiredView(source, R.id.rl_real_name, "field 'mRlRealName'");
    target.mRlLoginPwd = (RelativeLayout) finder.findRequiredView(source, R.id.rl_login_pwd, "field 'mRlLoginPwd'");
    target.mRlPaymentPwd = (RelativeLayout) finder.findRequiredView(source, R.id.rl_payment_pwd, "field 'mRlPaymentPwd'");
  }

  public static void reset(FindAccountActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mRlRealName = null;
    target.mRlLoginPwd = null;
    target.mRlPaymentPwd = null;
  }
}
