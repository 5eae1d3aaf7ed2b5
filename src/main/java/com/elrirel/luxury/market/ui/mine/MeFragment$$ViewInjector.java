/*
 * Copies each of MeFragment's bound view fields from a layout and clears them again. inject looks
 * up every id in source through the ButterKnife finder, casts the view to the field's declared
 * type and assigns it to the target. reset sets the same 26 fields to null. ButterKnife.reset in
 * the fragment's onDestroyView ends up in reset, so the fields hold views only between an inject
 * and the next reset.
 */
package com.elrirel.luxury.market.ui.mine;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class MeFragment$$ViewInjector {
  /**
   * findRequiredView fails, naming the field in the given description, when source has no view
   * with that id, so a layout missing any of these ids stops injection instead of leaving a null
   * field. Each cast must match the layout's real view class, or a ClassCastException is thrown.
   * The assignments are independent of each other, so their order does not matter.
   */
  public static void inject(ButterKnife.Finder finder, MeFragment target, Object source) {
    target.mRlWallet = (RelativeLayout) finder.findRequiredView(source, R.id.rl_me_wallet, "field 'mRlWallet'");
    target.mRlShoppingCart = (RelativeLayout) finder.findRequiredView(source, R.id.rl_shopping_cart, "field 'mRlShoppingCart'");
    target.mRlOrder = (RelativeLayout) finder.findRequiredView(source, R.id.rl_me_order, "field 'mRlOrder'");
    target.mRlCollect = (RelativeLayout) finder.findRequiredView(source, R.id.rl_me_collect, "field 'mRlCollect'");
    target.mRlHoldsService = (RelativeLayout) finder.findRequiredView(source, R.id.rl_holds_service, "field 'mRlHoldsService'");
    target.mRlInviteFriends = (RelativeLayout) finder.findRequiredView(source, R.id.rl_invite_friends, "field 'mRlInviteFriends'");
    target.mRlInviteDetail = (RelativeLayout) finder.findRequiredView(source, R.id.rl_invite_detail, "field 'mRlInviteDetail'");
    target.mRlMissionRewards = (RelativeLayout) finder.findRequiredView(source, R.id.rl_mission_rewards, "field 'mRlMissionRewards'");
    target.mRlSetting = (RelativeLayout) finder.findRequiredView(source, R.id.rl_setting, "field 'mRlSetting'");
    target.mIvAvatar = (ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mTvUsername = (TextView) finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUsername'");
    target.mTvLoginStatus = (TextView) finder.findRequiredView(source, R.id.tv_login_status, "field 'mTvLoginStatus'");
    target.mIvAuthentication = (ImageView) finder.findRequiredView(source, R.id.iv_authentication, "field 'mIvAuthentication'");
    target.mLlVipLevel = (LinearLayout) finder.findRequiredView(source, R.id.ll_vip_level, "field 'mLlVipLevel'");
    target.ivVipLevel = (ImageView) finder.findRequiredView(source, R.id.iv_vip_level, "field 'ivVipLevel'");
    target.tvVipLevel = (TextView) finder.findRequiredView(source, R.id.tv_vip_Level, "field 'tvVipLevel'");
    target.ivScoreVip = (ImageView) finder.findRequiredView(source, R.id.iv_score_vip, "field 'ivScoreVip'");
    target.tvScoreVip = (TextView) finder.findRequiredView(source, R.id.tv_score_vip, "field 'tvScoreVip'");
    target.llScoreVip = (LinearLayout) finder.findRequiredView(source, R.id.ll_score_vip, "field 'llScoreVip'");
    target.mIvSignIn = (ImageView) finder.findRequiredView(source, R.id.iv_sign_in, "field 'mIvSignIn'");
    target.mTvSignIn = (TextView) finder.findRequiredView(source, R.id.tv_sign_in, "field 'mTvSignIn'");
    target.mLlSignIn = (LinearLayout) finder.findRequiredView(source, R.id.ll_sign_in, "field 'mLlSignIn'");
    target.mRlRichScan = (RelativeLayout) finder.findRequiredView(source, R.id.rl_rich_scan, "field 'mRlRichScan'");
    target.mMeSnatch = (RelativeLayout) finder.findRequiredView(source, R.id.rl_me_snatch, "field 'mMeSnatch'");
    target.mMeIntegral = (RelativeLayout) finder.findRequiredView(source, R.id.rl_me_integral, "field 'mMeIntegral'");
    target.mMeCellCar = (RelativeLayout) finder.findRequiredView(source, R.id.rl_me_cell_car, "field 'mMeCellCar'");
  }

  /**
   * Nulls exactly the 26 fields that inject assigns. A field added to inject must be added here
   * too, or the fragment keeps a reference to a view from a destroyed layout.
   */
  public static void reset(MeFragment target) {
    target.mRlWallet = null;
    target.mRlShoppingCart = null;
    target.mRlOrder = null;
    target.mRlCollect = null;
    target.mRlHoldsService = null;
    target.mRlInviteFriends = null;
    target.mRlInviteDetail = null;
    target.mRlMissionRewards = null;
    target.mRlSetting = null;
    target.mIvAvatar = null;
    target.mTvUsername = null;
    target.mTvLoginStatus = null;
    target.mIvAuthentication = null;
    target.mLlVipLevel = null;
    target.ivVipLevel = null;
    target.tvVipLevel = null;
    target.ivScoreVip = null;
    target.tvScoreVip = null;
    target.llScoreVip = null;
    target.mIvSignIn = null;
    target.mTvSignIn = null;
    target.mLlSignIn = null;
    target.mRlRichScan = null;
    target.mMeSnatch = null;
    target.mMeIntegral = null;
    target.mMeCellCar = null;
  }
}
