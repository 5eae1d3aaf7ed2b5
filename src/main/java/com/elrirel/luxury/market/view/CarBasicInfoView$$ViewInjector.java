/*
 * Connects a CarBasicInfoView to the views of its inflated layout. inject looks up every layout id
 * the view class needs and stores each match in the matching field. reset sets those same 22
 * fields back to null. Both methods cover the same fields in the same order, so a field added to
 * one needs a matching line in the other.
 */
package com.elrirel.luxury.market.view;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CarBasicInfoView$$ViewInjector {
  /**
   * Each lookup goes through the ButterKnife finder, which searches source for the id and fails
   * when it is absent, quoting the given field description in its error. The result is then cast
   * to the field's declared type, so a layout with a view of another class at that id throws
   * ClassCastException here. ButterKnife.inject(this, rootView) in the CarBasicInfoView
   * constructor leads here, before any bound field is read.
   */
  public static void inject(ButterKnife.Finder finder, final CarBasicInfoView target, Object source) {
    target.mIvImageMain = (ImageView) finder.findRequiredView(source, R.id.iv_image_main, "field 'mIvImageMain'");
    target.mTvAlbumCount = (TextView) finder.findRequiredView(source, R.id.tv_album_count, "field 'mTvAlbumCount'");
    target.mRlShoppingImages = (RelativeLayout) finder.findRequiredView(source, R.id.rl_shopping_images, "field 'mRlShoppingImages'");
    target.mTvCommodityName = (TextView) finder.findRequiredView(source, R.id.tv_commodity_name, "field 'mTvCommodityName'");
    target.mTvSellPrice = (TextView) finder.findRequiredView(source, R.id.tv_sell_price, "field 'mTvSellPrice'");
    target.mTvAnnualSales = (TextView) finder.findRequiredView(source, R.id.tv_annual_sales, "field 'mTvAnnualSales'");
    target.mTvCollectNum = (TextView) finder.findRequiredView(source, R.id.tv_collect_num, "field 'mTvCollectNum'");
    target.mLlFinanceShopping = (RelativeLayout) finder.findRequiredView(source, R.id.ll_finance_shopping, "field 'mLlFinanceShopping'");
    // MyGridView and ReboundScrollView are cast to their own classes, so the layout must place
    // exactly those types at gv_car_style and sv_car_info.
    target.mGvCarStyle = (MyGridView) finder.findRequiredView(source, R.id.gv_car_style, "field 'mGvCarStyle'");
    target.mLvCars = (ListView) finder.findRequiredView(source, R.id.lv_cars, "field 'mLvCars'");
    target.mTvMemberPrice = (TextView) finder.findRequiredView(source, R.id.tv_member_price, "field 'mTvMemberPrice'");
    target.mTvIntegralPrice = (TextView) finder.findRequiredView(source, R.id.tv_integral_price, "field 'mTvIntegralPrice'");
    target.mTvFinanceTitle = (TextView) finder.findRequiredView(source, R.id.tv_finance_title, "field 'mTvFinanceTitle'");
    target.mTvFinanceDetail = (TextView) finder.findRequiredView(source, R.id.tv_finance_detail, "field 'mTvFinanceDetail'");
    target.mSvCarInfo = (ReboundScrollView) finder.findRequiredView(source, R.id.sv_car_info, "field 'mSvCarInfo'");
    target.mVehicleInfo = (TextView) finder.findRequiredView(source, R.id.tv_vehicleInfo, "field 'mVehicleInfo'");
    target.mRlDetail = (RelativeLayout) finder.findRequiredView(source, R.id.rl_detail, "field 'mRlDetail'");
    target.rvFacadeColor = (RecyclerView) finder.findRequiredView(source, R.id.rv_facade_color, "field 'rvFacadeColor'");
    target.rvTrimColor = (RecyclerView) finder.findRequiredView(source, R.id.rv_trim_color, "field 'rvTrimColor'");
    target.llFacadeColor = (LinearLayout) finder.findRequiredView(source, R.id.ll_facade_color, "field 'llFacadeColor'");
    target.llTrimColor = (LinearLayout) finder.findRequiredView(source, R.id.ll_trim_color, "field 'llTrimColor'");
    target.mCarFrom = (LinearLayout) finder.findRequiredView(source, R.id.ll_car_from, "field 'mCarFrom'");
  }

  /**
   * Clears the same fields that inject set, so the view objects are no longer referenced from the
   * target. The fields stay null until inject runs again.
   */
  public static void reset(CarBasicInfoView target) {
    target.mIvImageMain = null;
    target.mTvAlbumCount = null;
    target.mRlShoppingImages = null;
    target.mTvCommodityName = null;
    target.mTvSellPrice = null;
    target.mTvAnnualSales = null;
    target.mTvCollectNum = null;
    target.mLlFinanceShopping = null;
    target.mGvCarStyle = null;
    target.mLvCars = null;
    target.mTvMemberPrice = null;
    target.mTvIntegralPrice = null;
    target.mTvFinanceTitle = null;
    target.mTvFinanceDetail = null;
    target.mSvCarInfo = null;
    target.mVehicleInfo = null;
    target.mRlDetail = null;
    target.rvFacadeColor = null;
    target.rvTrimColor = null;
    target.llFacadeColor = null;
    target.llTrimColor = null;
    target.mCarFrom = null;
  }
}
