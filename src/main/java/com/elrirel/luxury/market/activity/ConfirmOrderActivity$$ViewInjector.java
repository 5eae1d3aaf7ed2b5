/*
 * Binds every widget the order confirmation screen uses to its ConfirmOrderActivity field, and
 * clears those fields again. inject looks up each view by its R.id through the ButterKnife Finder,
 * casts it to the field's widget type and stores it on the target. reset sets the same fields back
 * to null. The lines mirror the @InjectView fields on ConfirmOrderActivity, so adding, renaming or
 * retyping one of those fields needs a matching line in both methods. inject must have run before
 * the activity reads any of these fields, because initView uses them directly without null checks.
 */
package com.elrirel.luxury.market.activity;

import android.support.v4.widget.DrawerLayout;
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

/**
 * Holds only static methods and no state; the target activity and the view source are passed into
 * every call, so one class serves every ConfirmOrderActivity instance.
 */
public class ConfirmOrderActivity$$ViewInjector
{
  /**
   * findRequiredView raises an error rather than returning null when an id is not found in source,
   * and its string argument names the field in that error's message. Each cast must match the view
   * class the layout declares for that id, or a ClassCastException is thrown at injection time.
   */
  public static void inject(ButterKnife.Finder finder, ConfirmOrderActivity target, Object source)
  {
    // Lookups run top to bottom, so if one fails the fields above it are already set and the ones
    // below it stay unset.
    target.mLlBack = ((LinearLayout)finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'"));
    target.mTvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
    target.mLlTopTitle = ((LinearLayout)finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'"));
    target.mIvGoodsPhoto = ((ImageView)finder.findRequiredView(source, R.id.iv_goods_photo, "field 'mIvGoodsPhoto'"));
    target.mTvContactsLabel = ((TextView)finder.findRequiredView(source, R.id.tv_contactslabel, "field 'mTvContactsLabel'"));
    target.mTvContacts = ((TextView)finder.findRequiredView(source, R.id.tv_contacts, "field 'mTvContacts'"));
    target.mTvTel = ((TextView)finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'"));
    target.mTvShippingAddressLabel = ((TextView)finder.findRequiredView(source, R.id.tv_shipping_address_label, "field 'mTvShippingAddressLabel'"));
    target.mTvShippingAddress = ((TextView)finder.findRequiredView(source, R.id.tv_shipping_address, "field 'mTvShippingAddress'"));
    target.mTvChangeAddress = ((TextView)finder.findRequiredView(source, R.id.tv_change_address, "field 'mTvChangeAddress'"));
    target.mIvCarPhoto = ((ImageView)finder.findRequiredView(source, R.id.iv_car_photo, "field 'mIvCarPhoto'"));
    target.mTvCommodityName = ((TextView)finder.findRequiredView(source, R.id.tv_commodity_name, "field 'mTvCommodityName'"));
    target.mTvParameter = ((TextView)finder.findRequiredView(source, R.id.tv_parameter, "field 'mTvParameter'"));
    target.mTvShoppingNum = ((TextView)finder.findRequiredView(source, R.id.tv_shopping_num, "field 'mTvShoppingNum'"));
    target.mRlBuyType = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_buy_type, "field 'mRlBuyType'"));
    target.mBtnConfirm = ((Button)finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'"));
    target.mLlMain = ((LinearLayout)finder.findRequiredView(source, R.id.ll_main, "field 'mLlMain'"));
    target.mTvShoppingType = ((TextView)finder.findRequiredView(source, R.id.tv_shopping_type, "field 'mTvShoppingType'"));
    target.mRlDeliveryMethod = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_delivery_method, "field 'mRlDeliveryMethod'"));
    target.mTvTotalPrice = ((TextView)finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'"));
    target.mTvIntentPrice = ((TextView)finder.findRequiredView(source, R.id.tv_intent_price, "field 'mTvIntentPrice'"));
    target.mTvType = ((TextView)finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'"));
    target.mTvCarPrice = ((TextView)finder.findRequiredView(source, R.id.tv_car_price, "field 'mTvCarPrice'"));
    target.mRlIntegralPrice = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_integral_price, "field 'mRlIntegralPrice'"));
    target.mTvBuyType = ((TextView)finder.findRequiredView(source, R.id.tv_buy_type, "field 'mTvBuyType'"));
    target.mTvNeedPrice = ((TextView)finder.findRequiredView(source, R.id.tv_need_price, "field 'mTvNeedPrice'"));
    target.mTvNeedIntegral = ((TextView)finder.findRequiredView(source, R.id.tv_need_integral, "field 'mTvNeedIntegral'"));
    target.mLlIntegralPrice = ((LinearLayout)finder.findRequiredView(source, R.id.ll_integral_price, "field 'mLlIntegralPrice'"));
    target.mTvTotal = ((TextView)finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"));
    target.mTvTotalIntegral = ((TextView)finder.findRequiredView(source, R.id.tv_total_integral, "field 'mTvTotalIntegral'"));
    target.mElSettlement = ((RelativeLayout)finder.findRequiredView(source, R.id.el_settlement, "field 'mElSettlement'"));
    target.mTvRemark = ((TextView)finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'"));
    target.mIvTitleImage = ((ImageView)finder.findRequiredView(source, R.id.iv_title_image, "field 'mIvTitleImage'"));
    target.mTvTitleName = ((TextView)finder.findRequiredView(source, R.id.tv_title_name, "field 'mTvTitleName'"));
    target.mRlCarriage = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_carriage, "field 'mRlCarriage'"));
    target.mCarIntentPrice = ((RelativeLayout)finder.findRequiredView(source, R.id.car_intent_price, "field 'mCarIntentPrice'"));
    target.mRlTotalPrice = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_total_price, "field 'mRlTotalPrice'"));
    target.mTvCarAddress = ((TextView)finder.findRequiredView(source, R.id.tv_car_address, "field 'mTvCarAddress'"));
    target.mRlCarAddress = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_car_address, "field 'mRlCarAddress'"));
    target.mLvStore = ((ListView)finder.findRequiredView(source, R.id.lv_store, "field 'mLvStore'"));
    // The drawer that holds the mLvStore list is bound like the other views; the activity locks
    // and unlocks it through its drawer listener.
    target.mDlSelectStore = ((DrawerLayout)finder.findRequiredView(source, R.id.dl_select_store, "field 'mDlSelectStore'"));
    target.mLlAddress = ((LinearLayout)finder.findRequiredView(source, R.id.ll_address, "field 'mLlAddress'"));
    // Id et_order_require is bound to field mOrderRequire, so this field's name does not follow
    // its id the way the others do; renaming either the id or the field needs this line and the
    // matching one in reset changed together.
    target.mOrderRequire = ((EditText)finder.findRequiredView(source, R.id.et_order_require, "field 'mOrderRequire'"));
    // ReboundScrollView is a project view class, so the layout must declare that exact type for
    // this id or the cast fails.
    target.mScrollView = ((ReboundScrollView)finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'"));
  }

  /**
   * After reset the activity's view fields are null, and among them the activity's handlers
   * null-check only mDlSelectStore, in its back-bar and back-key paths.
   */
  public static void reset(ConfirmOrderActivity target)
  {
    // Each field assigned in inject has a matching null here; a field added to one method and not
    // the other stays bound after reset.
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mIvGoodsPhoto = null;
    target.mTvContactsLabel = null;
    target.mTvContacts = null;
    target.mTvTel = null;
    target.mTvShippingAddressLabel = null;
    target.mTvShippingAddress = null;
    target.mTvChangeAddress = null;
    target.mIvCarPhoto = null;
    target.mTvCommodityName = null;
    target.mTvParameter = null;
    target.mTvShoppingNum = null;
    target.mRlBuyType = null;
    target.mBtnConfirm = null;
    target.mLlMain = null;
    target.mTvShoppingType = null;
    target.mRlDeliveryMethod = null;
    target.mTvTotalPrice = null;
    target.mTvIntentPrice = null;
    target.mTvType = null;
    target.mTvCarPrice = null;
    target.mRlIntegralPrice = null;
    target.mTvBuyType = null;
    target.mTvNeedPrice = null;
    target.mTvNeedIntegral = null;
    target.mLlIntegralPrice = null;
    target.mTvTotal = null;
    target.mTvTotalIntegral = null;
    target.mElSettlement = null;
    target.mTvRemark = null;
    target.mIvTitleImage = null;
    target.mTvTitleName = null;
    target.mRlCarriage = null;
    target.mCarIntentPrice = null;
    target.mRlTotalPrice = null;
    target.mTvCarAddress = null;
    target.mRlCarAddress = null;
    target.mLvStore = null;
    target.mDlSelectStore = null;
    target.mLlAddress = null;
    target.mOrderRequire = null;
    target.mScrollView = null;
  }
}
