/*
 * Binds the seven view fields of SecurityAccountActivity to views looked up by id in the given
 * source, and reset clears those same fields so the activity stops holding the views.
 */
package com.elrirel.luxury.market.activity;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SecurityAccountActivity$$ViewInjector {
  /**
   * Each id is looked up in source through the finder, so the layout must already be in place. The
   * quoted field name is the text ButterKnife puts in its error when a required view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final SecurityAccountActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mRlChangePassword = (RelativeLayout) finder.findRequiredView(source, R.id.rl_change_password, "field 'mRlChangePassword'");
    target.mFlAccountProtect = (FrameLayout) finder.findRequiredView(source, R.id.fl_account_protect, "field 'mFlAccountProtect'");
    target.mRlWalletPassword = (RelativeLayout) finder.findRequiredView(source, R.id.rl_wallet_password, "field 'mRlWalletPassword'");
    target.mTvRemark = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
  }

  /**
   * Nulls the same seven fields that inject set. Any later use of them in the activity would hit
   * null.
   */
  public static void reset(SecurityAccountActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mRlChangePassword = null;
    target.mFlAccountProtect = null;
    target.mRlWalletPassword = null;
    target.mTvRemark = null;
  }
}
