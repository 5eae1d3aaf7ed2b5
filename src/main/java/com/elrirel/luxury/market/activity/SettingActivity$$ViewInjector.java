/*
 * Binds each view field of SettingActivity to the view with its layout id, and clears those fields
 * again. inject looks up every view through the ButterKnife finder in the source, casts it to the
 * field's declared type and stores it on the target. reset sets the same twelve fields back to
 * null.
 */
package com.elrirel.luxury.market.activity;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SettingActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a view missing from the source's layout stops the
   * binding, with the quoted field name as its description. The cast fails if the view with that
   * id has another type.
   */
  public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mBtnLogout = (Button) finder.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout'");
    target.mRlPhoneBind = (RelativeLayout) finder.findRequiredView(source, R.id.rl_phone_bind, "field 'mRlPhoneBind'");
    target.mRlSecurityAccount = (RelativeLayout) finder.findRequiredView(source, R.id.rl_security_account, "field 'mRlSecurityAccount'");
    target.mFlMsgNotice = (FrameLayout) finder.findRequiredView(source, R.id.fl_msg_notice, "field 'mFlMsgNotice'");
    target.mFlPushNotification = (FrameLayout) finder.findRequiredView(source, R.id.fl_push_notification, "field 'mFlPushNotification'");
    target.mRlAboutMarket = (RelativeLayout) finder.findRequiredView(source, R.id.rl_about_market, "field 'mRlAboutMarket'");
    target.mLlNeedLogin = (LinearLayout) finder.findRequiredView(source, R.id.ll_need_login, "field 'mLlNeedLogin'");
    // The field name differs from its id here: mCleanUp holds the rl_clean_up_caching row.
    target.mCleanUp = (RelativeLayout) finder.findRequiredView(source, R.id.rl_clean_up_caching, "field 'mCleanUp'");
    target.mTvCacheSize = (TextView) finder.findRequiredView(source, R.id.tv_cache_size, "field 'mTvCacheSize'");
  }

  /**
   * Call this once the views are no longer used, so the activity keeps no references to them; it
   * touches only these fields.
   */
  public static void reset(SettingActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mBtnLogout = null;
    target.mRlPhoneBind = null;
    target.mRlSecurityAccount = null;
    target.mFlMsgNotice = null;
    target.mFlPushNotification = null;
    target.mRlAboutMarket = null;
    target.mLlNeedLogin = null;
    target.mCleanUp = null;
    target.mTvCacheSize = null;
  }
}
