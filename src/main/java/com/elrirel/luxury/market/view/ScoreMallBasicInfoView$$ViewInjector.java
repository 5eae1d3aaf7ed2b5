/*
 * Binds the widgets of ScoreMallBasicInfoView to their layout ids and unbinds them again. inject
 * looks up each id in source through the ButterKnife finder, casts the view to the field's
 * declared type and stores it on the target. reset sets the same fields back to null. inject must
 * run before the view class touches any of these fields, and after reset they all hold null until
 * inject runs again.
 */
package com.elrirel.luxury.market.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ScoreMallBasicInfoView$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so an id absent from source stops binding with an error
   * whose text carries the quoted field name, rather than leaving a null field. The cast then
   * requires the found view to be of the field's type; for example, gv_car_color must be a
   * MyGridView. Fields are filled in order, so a failure partway leaves the earlier fields set.
   */
  public static void inject(ButterKnife.Finder finder, final ScoreMallBasicInfoView target, Object source) {
    target.mIvImageMain = (ImageView) finder.findRequiredView(source, R.id.iv_image_main, "field 'mIvImageMain'");
    target.mTvAlbumCount = (TextView) finder.findRequiredView(source, R.id.tv_album_count, "field 'mTvAlbumCount'");
    target.mRlShoppingImages = (RelativeLayout) finder.findRequiredView(source, R.id.rl_shopping_images, "field 'mRlShoppingImages'");
    target.mTvCommodityName = (TextView) finder.findRequiredView(source, R.id.tv_commodity_name, "field 'mTvCommodityName'");
    target.mTvSellPrice = (TextView) finder.findRequiredView(source, R.id.tv_sell_price, "field 'mTvSellPrice'");
    target.mTvAnnualSales = (TextView) finder.findRequiredView(source, R.id.tv_annual_sales, "field 'mTvAnnualSales'");
    target.mTvCollectNum = (TextView) finder.findRequiredView(source, R.id.tv_collect_num, "field 'mTvCollectNum'");
    target.mLlFinanceShopping = (RelativeLayout) finder.findRequiredView(source, R.id.ll_finance_shopping, "field 'mLlFinanceShopping'");
    target.mTvSelectedColor = (TextView) finder.findRequiredView(source, R.id.tv_selected_color, "field 'mTvSelectedColor'");
    target.mTvSelectedDisplacement = (TextView) finder.findRequiredView(source, R.id.tv_selected_displacement, "field 'mTvSelectedDisplacement'");
    target.mTvSelectedStyle = (TextView) finder.findRequiredView(source, R.id.tv_selected_style, "field 'mTvSelectedStyle'");
    target.mGvCarColor = (MyGridView) finder.findRequiredView(source, R.id.gv_car_color, "field 'mGvCarColor'");
    target.mLlColor = (LinearLayout) finder.findRequiredView(source, R.id.ll_color, "field 'mLlColor'");
    target.mGvCarDisplacement = (MyGridView) finder.findRequiredView(source, R.id.gv_car_displacement, "field 'mGvCarDisplacement'");
    target.mLlDisplacement = (LinearLayout) finder.findRequiredView(source, R.id.ll_displacement, "field 'mLlDisplacement'");
    target.mGvCarStyle = (MyGridView) finder.findRequiredView(source, R.id.gv_car_style, "field 'mGvCarStyle'");
    target.mLlStyle = (LinearLayout) finder.findRequiredView(source, R.id.ll_style, "field 'mLlStyle'");
    target.mTvColor = (TextView) finder.findRequiredView(source, R.id.tv_color, "field 'mTvColor'");
    target.mTvDisplacement = (TextView) finder.findRequiredView(source, R.id.tv_displacement, "field 'mTvDisplacement'");
    target.mTvStyle = (TextView) finder.findRequiredView(source, R.id.tv_style, "field 'mTvStyle'");
    target.mTvIntegralPrice = (TextView) finder.findRequiredView(source, R.id.tv_integral_price, "field 'mTvIntegralPrice'");
    target.mTvMemberPrice = (TextView) finder.findRequiredView(source, R.id.tv_member_price, "field 'mTvMemberPrice'");
    target.mTvRemark = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    // mScoreMall is bound to rl_score_mall; ScoreMallBasicInfoView hides it right after binding,
    // in setupViews.
    target.mScoreMall = (RelativeLayout) finder.findRequiredView(source, R.id.rl_score_mall, "field 'mScoreMall'");
  }

  /**
   * Clears all 24 fields that inject sets, so the target keeps no references to the old layout's
   * widgets. The fields must be bound again with inject before any use.
   */
  public static void reset(ScoreMallBasicInfoView target) {
    target.mIvImageMain = null;
    target.mTvAlbumCount = null;
    target.mRlShoppingImages = null;
    target.mTvCommodityName = null;
    target.mTvSellPrice = null;
    target.mTvAnnualSales = null;
    target.mTvCollectNum = null;
    target.mLlFinanceShopping = null;
    target.mTvSelectedColor = null;
    target.mTvSelectedDisplacement = null;
    target.mTvSelectedStyle = null;
    target.mGvCarColor = null;
    target.mLlColor = null;
    target.mGvCarDisplacement = null;
    target.mLlDisplacement = null;
    target.mGvCarStyle = null;
    target.mLlStyle = null;
    target.mTvColor = null;
    target.mTvDisplacement = null;
    target.mTvStyle = null;
    target.mTvIntegralPrice = null;
    target.mTvMemberPrice = null;
    target.mTvRemark = null;
    target.mScoreMall = null;
  }
}
