/*
 * Binds the eight view fields of the shop detail activity to their layout views and later clears
 * them. inject looks up each id in the source through the finder's findRequiredView, whose
 * description string names the field in the error raised when the view is missing, and casts the
 * view to the field's declared type. reset nulls the same eight fields so the activity stops
 * holding those views.
 */
package com.elrirel.luxury.market.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.ViewPagerFixed;

// Generated code from Butter Knife. Do not modify!
public class Shop16sDetailActivity$$ViewInjector {
  /**
   * Each cast must match the widget type the layout declares for that id, or a ClassCastException
   * is thrown here.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.Shop16sDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tb_shop, "field 'mTabShop'");
    target.mTabShop = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.main_vp_container, "field 'viewPager'");
    target.viewPager = (ViewPagerFixed) view;
    view = finder.findRequiredView(source, R.id.ll_customer_service, "field 'mLlCustomerService'");
    target.mLlCustomerService = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_location, "field 'mLlLocation'");
    target.mLlLocation = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTile'");
    target.mTvTile = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_banner_img, "field 'mBannerImg'");
    target.mBannerImg = (ImageView) view;
  }

  /**
   * Must clear exactly the fields inject sets, so a binding added above needs a matching line
   * here.
   */
  public static void reset(com.elrirel.luxury.market.activity.Shop16sDetailActivity target) {
    target.mLlTopTitle = null;
    target.mTabShop = null;
    target.viewPager = null;
    target.mLlCustomerService = null;
    target.mLlLocation = null;
    target.mLlBack = null;
    target.mTvTile = null;
    target.mBannerImg = null;
  }
}
