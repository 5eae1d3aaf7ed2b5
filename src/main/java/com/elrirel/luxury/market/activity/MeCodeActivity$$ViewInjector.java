/*
 * Binds the ten view fields of MeCodeActivity to views in a layout and clears them again. inject
 * looks up each id in the given source through the finder and casts the result to the field's
 * declared type, and reset sets the same fields back to null. inject must run before
 * MeCodeActivity reads any of these fields.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class MeCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.MeCodeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_search_icon, "field 'mIvSearchIcon'");
    target.mIvSearchIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'");
    target.mIvQrCode = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_authentication, "field 'mIvAuthentication'");
    target.mIvAuthentication = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInviteCode'");
    target.mTvInviteCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_qr_code, "field 'mLlQrCode'");
    target.mLlQrCode = (LinearLayout) view;
  }

  /**
   * After reset every field listed here is null, so the activity must not touch them until inject
   * runs again.
   */
  public static void reset(com.elrirel.luxury.market.activity.MeCodeActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mIvSearchIcon = null;
    target.mLlTopTitle = null;
    target.mIvAvatar = null;
    target.mIvQrCode = null;
    target.mTvUserName = null;
    target.mIvAuthentication = null;
    target.mTvInviteCode = null;
    target.mLlQrCode = null;
  }
}
