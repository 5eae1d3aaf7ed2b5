/*
 * Binds the views of the shopping-cart confirmation screen onto the activity's fields, and later
 * clears them. inject asks the ButterKnife finder for each id under source, casts the view it
 * finds to the field's declared widget type and stores it on target. reset sets every one of those
 * fields back to null. inject has to run once the layout holding these ids exists, and reset
 * belongs after the views are no longer used.
 */
package com.elrirel.luxury.market.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.ReboundScrollView;

public class ShoppingCartConfirmActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id stops binding with an error that
   * quotes the description string, such as "field 'mLlBack'". Fields bound before that point keep
   * their views. The casts must match the layout: a view of another class at one of these ids
   * throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final ShoppingCartConfirmActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_goods_photo, "field 'mIvGoodsPhoto'");
    target.mIvGoodsPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_contactslabel, "field 'mTvContactslabel'");
    target.mTvContactslabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_contacts, "field 'mTvContacts'");
    target.mTvContacts = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shipping_address_label, "field 'mTvShippingAddressLabel'");
    target.mTvShippingAddressLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shipping_address, "field 'mTvShippingAddress'");
    target.mTvShippingAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_change_address, "field 'mTvChangeAddress'");
    target.mTvChangeAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_title_image, "field 'mIvTitleImage'");
    target.mIvTitleImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'mTvTitleName'");
    target.mTvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_confirm, "field 'mLvConfirm'");
    target.mLvConfirm = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_main, "field 'mLlMain'");
    target.mLlMain = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
    target.mTvTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_integral, "field 'mTvTotalIntegral'");
    target.mTvTotalIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_settlement, "field 'mBtnSettlement'");
    target.mBtnSettlement = (Button) view;
    view = finder.findRequiredView(source, R.id.el_settlement, "field 'mElSettlement'");
    target.mElSettlement = (RelativeLayout) view;
    // The scroll view is the app's own ReboundScrollView, so the layout must declare that class at
    // sv_shopping_cart or this cast fails.
    view = finder.findRequiredView(source, R.id.sv_shopping_cart, "field 'mSvShoppingCart'");
    target.mSvShoppingCart = (ReboundScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_store, "field 'mLvStore'");
    target.mLvStore = (ListView) view;
    view = finder.findRequiredView(source, R.id.dl_select_store, "field 'mDlSelectStore'");
    target.mDlSelectStore = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.ll_address, "field 'mLlAddress'");
    target.mLlAddress = (LinearLayout) view;
    // This is the only binding whose field name, mRequire, does not follow its id,
    // et_order_require. The description string carries the field name, not the id.
    view = finder.findRequiredView(source, R.id.et_order_require, "field 'mRequire'");
    target.mRequire = (EditText) view;
  }

  /**
   * Nulls exactly the fields that inject assigned, in the same order, so the activity stops
   * holding references to its views. Any code that reads them afterwards sees null.
   */
  public static void reset(ShoppingCartConfirmActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mIvGoodsPhoto = null;
    target.mTvContactslabel = null;
    target.mTvContacts = null;
    target.mTvTel = null;
    target.mTvShippingAddressLabel = null;
    target.mTvShippingAddress = null;
    target.mTvChangeAddress = null;
    target.mIvTitleImage = null;
    target.mTvTitleName = null;
    target.mLvConfirm = null;
    target.mLlMain = null;
    target.mTvTotal = null;
    target.mTvTotalIntegral = null;
    target.mBtnSettlement = null;
    target.mElSettlement = null;
    target.mSvShoppingCart = null;
    target.mTvRemark = null;
    target.mLvStore = null;
    target.mDlSelectStore = null;
    target.mLlAddress = null;
    target.mRequire = null;
  }
}
