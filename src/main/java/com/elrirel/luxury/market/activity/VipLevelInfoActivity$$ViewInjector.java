/*
 * Binds the eight view fields of VipLevelInfoActivity to views looked up by resource id in a
 * source object, and clears them again. inject asks the ButterKnife Finder for each view with
 * findRequiredView, which fails with the quoted field description when the id is absent. reset
 * nulls exactly the same fields so the activity stops holding those views.
 */
package com.elrirel.luxury.market.activity;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class VipLevelInfoActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.VipLevelInfoActivity target, Object source) {
    target.mLlBack = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mTvPromoteValue = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_promote_value, "field 'mTvPromoteValue'");
    target.mTvLevel = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'");
    target.ivLevel = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_level_icon, "field 'ivLevel'");
    target.ivAvatar = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.mLlWebView = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_web_view, "field 'mLlWebView'");
  }

  /**
   * Must null the same set of fields that inject assigns; a field bound in inject but left out
   * here would keep its view referenced after reset.
   */
  public static void reset(com.elrirel.luxury.market.activity.VipLevelInfoActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mTvPromoteValue = null;
    target.mTvLevel = null;
    target.ivLevel = null;
    target.ivAvatar = null;
    target.mLlWebView = null;
  }
}
