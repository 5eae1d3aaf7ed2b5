/*
 * Binds the order-detail screen's view fields to views looked up by resource id, and later clears
 * them. inject asks the ButterKnife Finder for a required view for each field, casts it to the
 * field's declared type and assigns it straight into the target activity. reset sets the same
 * fields back to null. The class keeps no state of its own: everything lives in the
 * OrderDetailActivity passed in, whose fields must stay non-private so these direct assignments
 * compile.
 */
package com.elrirel.luxury.market.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.ReboundScrollView;

/**
 * ButterKnife finds this helper by the target class name plus the $$ViewInjector suffix, so its
 * name must track OrderDetailActivity's.
 */
public class OrderDetailActivity$$ViewInjector
{

    /**
     * The Finder resolves each id against source, so the views must already exist, for an activity
     * its content view. Every lookup is required: an absent id makes findRequiredView throw with
     * the quoted field description rather than return null. A view of another class than the field
     * fails at the cast with ClassCastException. Assignments run in order, so a failure leaves
     * earlier fields bound and later ones untouched.
     */
    public static void inject(ButterKnife.Finder finder, final OrderDetailActivity target, Object source)
    {
        // The third argument only feeds the error message, so it should quote the field being
        // assigned on the same line, as 'mLlBack' does here.
        target.mLlBack = (LinearLayout)finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mLlTopTitle = (LinearLayout)finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
        target.mTvOrderNo = (TextView)finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
        target.mTvOrderStatus = (TextView)finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
        target.mIvGoodsPhoto = (ImageView)finder.findRequiredView(source, R.id.iv_goods_photo, "field 'mIvGoodsPhoto'");
        target.mTvContactslabel = (TextView)finder.findRequiredView(source, R.id.tv_contactslabel, "field 'mTvContactslabel'");
        target.mTvContacts = (TextView)finder.findRequiredView(source, R.id.tv_contacts, "field 'mTvContacts'");
        target.mTvTel = (TextView)finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
        target.mTvShippingAddressLabel = (TextView)finder.findRequiredView(source, R.id.tv_shipping_address_label, "field 'mTvShippingAddressLabel'");
        target.mTvShippingAddress = (TextView)finder.findRequiredView(source, R.id.tv_shipping_address, "field 'mTvShippingAddress'");
        target.mIvTitle = (ImageView)finder.findRequiredView(source, R.id.iv_title, "field 'mIvTitle'");
        target.mTvTitleName = (TextView)finder.findRequiredView(source, R.id.tv_title_name, "field 'mTvTitleName'");
        target.mLlTitle = (LinearLayout)finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
        target.mIvCarPhoto = (ImageView)finder.findRequiredView(source, R.id.iv_car_photo, "field 'mIvCarPhoto'");
        target.mTvCommodityName = (TextView)finder.findRequiredView(source, R.id.tv_commodity_name, "field 'mTvCommodityName'");
        target.mTvParameter = (TextView)finder.findRequiredView(source, R.id.tv_parameter, "field 'mTvParameter'");
        target.mTvPrice = (TextView)finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPriceType = (TextView)finder.findRequiredView(source, R.id.tv_price_type, "field 'mTvPriceType'");
        target.mTvShoppingNum = (TextView)finder.findRequiredView(source, R.id.tv_shopping_num, "field 'mTvShoppingNum'");
        target.mTvBuyType = (TextView)finder.findRequiredView(source, R.id.tv_buy_type, "field 'mTvBuyType'");
        // This and the other rl_ lookups cast to RelativeLayout, so the views carrying those ids
        // must be RelativeLayouts or subclasses of it.
        target.mRlBuyType = (RelativeLayout)finder.findRequiredView(source, R.id.rl_buy_type, "field 'mRlBuyType'");
        target.mTvDistributionType = (TextView)finder.findRequiredView(source, R.id.tv_distribution_type, "field 'mTvDistributionType'");
        target.mRlDistributionType = (RelativeLayout)finder.findRequiredView(source, R.id.rl_distribution_type, "field 'mRlDistributionType'");
        target.mIvPaymentWay = (ImageView)finder.findRequiredView(source, R.id.iv_payment_way, "field 'mIvPaymentWay'");
        target.mTvPaymentWay = (TextView)finder.findRequiredView(source, R.id.tv_payment_way, "field 'mTvPaymentWay'");
        target.mRlPaymentWay = (RelativeLayout)finder.findRequiredView(source, R.id.rl_payment_way, "field 'mRlPaymentWay'");
        target.mTvTotalPrice = (TextView)finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
        target.mTvShoppingType = (TextView)finder.findRequiredView(source, R.id.tv_shopping_type, "field 'mTvShoppingType'");
        target.mTvIntentPrice = (TextView)finder.findRequiredView(source, R.id.tv_intent_price, "field 'mTvIntentPrice'");
        target.mTvNeedPrice = (TextView)finder.findRequiredView(source, R.id.tv_need_price, "field 'mTvNeedPrice'");
        target.mTvNeedIntegral = (TextView)finder.findRequiredView(source, R.id.tv_need_integral, "field 'mTvNeedIntegral'");
        target.mLlIntegralPrice = (LinearLayout)finder.findRequiredView(source, R.id.ll_integral_price, "field 'mLlIntegralPrice'");
        target.mTvPracticalPay = (TextView)finder.findRequiredView(source, R.id.tv_practical_pay, "field 'mTvPracticalPay'");
        target.mTvRemark = (TextView)finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
        target.mTvOrderTime = (TextView)finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'");
        // The cast targets the custom ReboundScrollView, so the view with this id must be that
        // class or a subclass, not a plain ScrollView.
        target.mSvLuxuryShopping = (ReboundScrollView)finder.findRequiredView(source, R.id.sv_luxury_shopping, "field 'mSvLuxuryShopping'");
        target.mTvTimeLeft = (TextView)finder.findRequiredView(source, R.id.tv_time_left, "field 'mTvTimeLeft'");
        target.mLlLeftTime = (LinearLayout)finder.findRequiredView(source, R.id.ll_left_time, "field 'mLlLeftTime'");
        target.mBtnCancellationOrder = (Button)finder.findRequiredView(source, R.id.btn_cancellation_order, "field 'mBtnCancellationOrder'");
        target.mBtnCancel = (Button)finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
        target.mBtnSalesReturn = (Button)finder.findRequiredView(source, R.id.btn_sales_return, "field 'mBtnSalesReturn'");
        target.mBtnImmediatePayment = (Button)finder.findRequiredView(source, R.id.btn_immediate_payment, "field 'mBtnImmediatePayment'");
        target.mTvCarriage = (TextView)finder.findRequiredView(source, R.id.tv_carriage, "field 'mTvCarriage'");
        target.mRlCarriage = (RelativeLayout)finder.findRequiredView(source, R.id.rl_carriage, "field 'mRlCarriage'");
        target.mTvPriceRemark = (TextView)finder.findRequiredView(source, R.id.tv_price_remark, "field 'mTvPriceRemark'");
        target.mRlPrice = (RelativeLayout)finder.findRequiredView(source, R.id.rl_price, "field 'mRlPrice'");
        target.mRlTotalPrice = (RelativeLayout)finder.findRequiredView(source, R.id.rl_total_price, "field 'mRlTotalPrice'");
        target.mRlIntentPrice = (RelativeLayout)finder.findRequiredView(source, R.id.rl_intent_price, "field 'mRlIntentPrice'");
        target.mLlPrice = (LinearLayout)finder.findRequiredView(source, R.id.ll_price, "field 'mLlPrice'");
        target.mTvIntegralType = (TextView)finder.findRequiredView(source, R.id.tv_integral_type, "field 'mTvIntegralType'");
        target.mLlSecondHandCarPrice = (LinearLayout)finder.findRequiredView(source, R.id.ll_second_hand_car_price, "field 'mLlSecondHandCarPrice'");
        target.mTvSecondHandCarPrice = (TextView)finder.findRequiredView(source, R.id.tv_second_hand_car_price, "field 'mTvSecondHandCarPrice'");
        target.mTvUsedCarRemark = (TextView)finder.findRequiredView(source, R.id.tv_used_car_remark, "field 'mTvUsedCarRemark'");
        // Here the field name does not mirror the id (tv_commodityDemand against
        // mCommodityDemand). The id decides which view is found, and the description quotes the
        // field as it is declared.
        target.mCommodityDemand = (TextView)finder.findRequiredView(source, R.id.tv_commodityDemand, "field 'mCommodityDemand'");
    }

    /**
     * Clears, in the same order, every field that inject assigns, so the activity stops
     * referencing its views. After this, any use of those fields throws NullPointerException until
     * inject runs again. A field added to inject needs a matching line here.
     */
    public static void reset(OrderDetailActivity target)
    {
        // No lookup or null check is needed, since assigning null to an already-null field is
        // harmless. reset can therefore run even if inject stopped partway.
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mLlTopTitle = null;
        target.mTvOrderNo = null;
        target.mTvOrderStatus = null;
        target.mIvGoodsPhoto = null;
        target.mTvContactslabel = null;
        target.mTvContacts = null;
        target.mTvTel = null;
        target.mTvShippingAddressLabel = null;
        target.mTvShippingAddress = null;
        target.mIvTitle = null;
        target.mTvTitleName = null;
        target.mLlTitle = null;
        target.mIvCarPhoto = null;
        target.mTvCommodityName = null;
        target.mTvParameter = null;
        target.mTvPrice = null;
        target.mTvPriceType = null;
        target.mTvShoppingNum = null;
        target.mTvBuyType = null;
        target.mRlBuyType = null;
        target.mTvDistributionType = null;
        target.mRlDistributionType = null;
        target.mIvPaymentWay = null;
        target.mTvPaymentWay = null;
        target.mRlPaymentWay = null;
        target.mTvTotalPrice = null;
        target.mTvShoppingType = null;
        target.mTvIntentPrice = null;
        target.mTvNeedPrice = null;
        target.mTvNeedIntegral = null;
        target.mLlIntegralPrice = null;
        target.mTvPracticalPay = null;
        target.mTvRemark = null;
        target.mTvOrderTime = null;
        target.mSvLuxuryShopping = null;
        target.mTvTimeLeft = null;
        target.mLlLeftTime = null;
        target.mBtnCancellationOrder = null;
        target.mBtnCancel = null;
        target.mBtnSalesReturn = null;
        target.mBtnImmediatePayment = null;
        target.mTvCarriage = null;
        target.mRlCarriage = null;
        target.mTvPriceRemark = null;
        target.mRlPrice = null;
        target.mRlTotalPrice = null;
        target.mRlIntentPrice = null;
        target.mLlPrice = null;
        target.mTvIntegralType = null;
        target.mLlSecondHandCarPrice = null;
        target.mTvSecondHandCarPrice = null;
        target.mTvUsedCarRemark = null;
        target.mCommodityDemand = null;
    }
}
