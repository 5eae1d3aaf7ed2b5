/*
 * Binds the ten view fields of InviteFriendsActivity to views looked up by id in source through
 * the ButterKnife finder, and sets them back to null. inject has to run after the activity's
 * layout exists, because each field is looked up by its resource id in source.
 */
package com.elrirel.luxury.market.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class InviteFriendsActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing id fails the binding and names the field in
   * the message. Each cast must match the view type declared in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final InviteFriendsActivity target, Object source) {
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // The share icon field is bound to the toolbar's iv_menu_icon view, so the id and the field
    // name differ.
    target.mIvShareIcon = (ImageView) finder.findRequiredView(source, R.id.iv_menu_icon, "field 'mIvShareIcon'");
    target.mTvRulePrize = (TextView) finder.findRequiredView(source, R.id.tv_rule_prize, "field 'mTvRulePrize'");
    target.mTvMyQrcode = (TextView) finder.findRequiredView(source, R.id.tv_my_qrcode, "field 'mTvMyQrcode'");
    target.mIvInviteRegister = (ImageView) finder.findRequiredView(source, R.id.invite_register, "field 'mIvInviteRegister'");
    target.mBtnInvite = (Button) finder.findRequiredView(source, R.id.btn_invite, "field 'mBtnInvite'");
    target.mTvLookInvite = (TextView) finder.findRequiredView(source, R.id.tv_look_invite, "field 'mTvLookInvite'");
    target.mTvMenuName = (TextView) finder.findRequiredView(source, R.id.tv_menu_name, "field 'mTvMenuName'");
  }

  /**
   * Clears every field that inject assigned, so the activity stops referencing its views.
   */
  public static void reset(InviteFriendsActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mIvShareIcon = null;
    target.mTvRulePrize = null;
    target.mTvMyQrcode = null;
    target.mIvInviteRegister = null;
    target.mBtnInvite = null;
    target.mTvLookInvite = null;
    target.mTvMenuName = null;
  }
}
