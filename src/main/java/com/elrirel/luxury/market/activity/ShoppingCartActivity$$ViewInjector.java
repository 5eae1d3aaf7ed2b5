/*
 * Binds each view field of ShoppingCartActivity to its view in the layout, and later clears those
 * bindings. inject finds fourteen views by id through the Finder, casts each one to the field's
 * declared type and stores it on the target. reset sets the same fourteen fields to null. inject
 * has to run once the layout is in place, because every lookup is a required one.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.ReboundScrollView;

// Generated code from Butter Knife. Do not modify!
public class ShoppingCartActivity$$ViewInjector {
  /**
   * Each lookup passes a description of the target field. The Finder uses that description in its
   * error when the id is missing from source, and a missing view makes the whole call fail.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.ShoppingCartActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_menu_name, "field 'mTvMenuName'");
    target.mTvMenuName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_select_all, "field 'mIvSelectAll'");
    target.mIvSelectAll = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_select_all, "field 'mLlSelectAll'");
    target.mLlSelectAll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.el_settlement, "field 'mElSettlement'");
    target.mElSettlement = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.btn_settlement, "field 'mBtnSettlement'");
    target.mBtnSettlement = (Button) view;
    view = finder.findRequiredView(source, R.id.lv_shopping_cart, "field 'mLvShoppingCart'");
    target.mLvShoppingCart = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_total_integral, "field 'mTvTotalIntegral'");
    target.mTvTotalIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.sv_shopping_cart, "field 'mSvShoppingCart'");
    // The cast expects sv_shopping_cart to be this custom scroll view in the layout, and any other
    // class there throws a ClassCastException here.
    target.mSvShoppingCart = (ReboundScrollView) view;
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'mLlNoData'");
    target.mLlNoData = (LinearLayout) view;
  }

  /**
   * Drops every view reference that inject stored, so each of these fields reads null until inject
   * runs again.
   */
  public static void reset(com.elrirel.luxury.market.activity.ShoppingCartActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvMenuName = null;
    target.mLlTopTitle = null;
    target.mIvSelectAll = null;
    target.mLlSelectAll = null;
    target.mTvTotalPrice = null;
    target.mElSettlement = null;
    target.mBtnSettlement = null;
    target.mLvShoppingCart = null;
    target.mTvTotalIntegral = null;
    target.mTvRemark = null;
    target.mSvShoppingCart = null;
    target.mLlNoData = null;
  }
}
