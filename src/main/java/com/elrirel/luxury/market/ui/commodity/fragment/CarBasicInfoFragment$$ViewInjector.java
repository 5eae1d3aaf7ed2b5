/*
 * Binds and unbinds the view fields of CarBasicInfoFragment for ButterKnife. inject looks up each
 * view id in the source through the Finder and casts the result into the matching field, and reset
 * clears those same fields to null. inject must run after the view hierarchy exists and before the
 * fragment reads any view field; reset drops the references afterwards.
 */
package com.elrirel.luxury.market.ui.commodity.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.MyGridView;
import com.elrirel.luxury.market.view.ReboundScrollView;

public class CarBasicInfoFragment$$ViewInjector {
  /**
   * findRequiredView throws an exception naming the field when an id is absent from the source, so
   * every id here must exist in the inflated layout; the third argument is used only for that
   * message.
   */
  public static void inject(ButterKnife.Finder finder, final CarBasicInfoFragment target, Object source) {
    // Each cast must agree with the view class the layout declares for that id, otherwise a
    // ClassCastException is thrown during injection.
    target.mTvCollectNum = (TextView) finder.findRequiredView(source, R.id.tv_collect_num, "field 'mTvCollectNum'");
    target.mIvImageMain = (ImageView) finder.findRequiredView(source, R.id.iv_image_main, "field 'mIvImageMain'");
    target.mTvAlbumCount = (TextView) finder.findRequiredView(source, R.id.tv_album_count, "field 'mTvAlbumCount'");
    target.mRlShoppingImages = (RelativeLayout) finder.findRequiredView(source, R.id.rl_shopping_images, "field 'mRlShoppingImages'");
    target.mTvCommodityName = (TextView) finder.findRequiredView(source, R.id.tv_commodity_name, "field 'mTvCommodityName'");
    target.mTvSellPrice = (TextView) finder.findRequiredView(source, R.id.tv_sell_price, "field 'mTvSellPrice'");
    target.mTvAnnualSales = (TextView) finder.findRequiredView(source, R.id.tv_annual_sales, "field 'mTvAnnualSales'");
    target.mLlFinanceShopping = (RelativeLayout) finder.findRequiredView(source, R.id.ll_finance_shopping, "field 'mLlFinanceShopping'");
    // MyGridView and ReboundScrollView are app view classes, so the layout must declare these
    // exact types for these ids.
    target.mGvCarStyle = (MyGridView) finder.findRequiredView(source, R.id.gv_car_style, "field 'mGvCarStyle'");
    target.mLvCars = (ListView) finder.findRequiredView(source, R.id.lv_cars, "field 'mLvCars'");
    target.mTvMemberPrice = (TextView) finder.findRequiredView(source, R.id.tv_member_price, "field 'mTvMemberPrice'");
    target.mTvIntegralPrice = (TextView) finder.findRequiredView(source, R.id.tv_integral_price, "field 'mTvIntegralPrice'");
    target.mTvFinanceTitle = (TextView) finder.findRequiredView(source, R.id.tv_finance_title, "field 'mTvFinanceTitle'");
    target.mTvFinanceDetail = (TextView) finder.findRequiredView(source, R.id.tv_finance_detail, "field 'mTvFinanceDetail'");
    target.mSvCarInfo = (ReboundScrollView) finder.findRequiredView(source, R.id.sv_car_info, "field 'mSvCarInfo'");
    // Ids and field names here must stay in step with the @InjectView annotations on the fragment;
    // renaming one side alone breaks the binding.
    target.mVehicleInfo = (TextView) finder.findRequiredView(source, R.id.tv_vehicleInfo, "field 'mVehicleInfo'");
    target.mRlDetail = (RelativeLayout) finder.findRequiredView(source, R.id.rl_detail, "field 'mRlDetail'");
    target.mCarFrom = (LinearLayout) finder.findRequiredView(source, R.id.ll_car_from, "field 'mCarFrom'");
  }

  /**
   * Sets all eighteen fields injected above to null, so fragment code that touches a view field
   * after this throws NullPointerException; listeners and adapters set on those views are not
   * removed here.
   */
  public static void reset(CarBasicInfoFragment target) {
    target.mTvCollectNum = null;
    target.mIvImageMain = null;
    target.mTvAlbumCount = null;
    target.mRlShoppingImages = null;
    target.mTvCommodityName = null;
    target.mTvSellPrice = null;
    target.mTvAnnualSales = null;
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
    target.mCarFrom = null;
  }
}
