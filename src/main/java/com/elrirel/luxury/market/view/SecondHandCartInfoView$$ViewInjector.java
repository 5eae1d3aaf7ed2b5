/*
 * Copies view references out of an inflated layout into the fields of a SecondHandCartInfoView,
 * and clears them again. inject looks up each of the 28 fields by its resource id through the
 * ButterKnife finder and casts the result to the field's declared type. reset sets those same 28
 * fields back to null. inject has to run before the target touches any of these fields, and reset
 * undoes it field for field.
 */
package com.elrirel.luxury.market.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

/**
 * Holds only static methods and no state of its own; the target instance passed in is the only
 * object either method changes.
 */
public class SecondHandCartInfoView$$ViewInjector {
  /**
   * source is the object the finder searches, here the root view the target passes to
   * ButterKnife.inject. Each lookup carries a field description, so a view that cannot be found is
   * reported by field name. The casts assume each id names a view of the field's type, so a layout
   * that puts a different widget under one of these ids fails here with a ClassCastException
   * instead of later, when the field is used.
   */
  public static void inject(final ButterKnife.Finder finder, final SecondHandCartInfoView target, Object source) {
    target.mIvImageMain = (ImageView) finder.findRequiredView(source, R.id.iv_image_main, "field 'mIvImageMain'");
    target.mTvRemark = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    // MyGridView here and ReboundScrollView further down belong to the target's own package, so no
    // import is needed for them.
    target.mGvGuarantees = (MyGridView) finder.findRequiredView(source, R.id.gv_guarantees, "field 'mGvGuarantees'");
    target.mTvImageNum = (TextView) finder.findRequiredView(source, R.id.tv_image_num, "field 'mTvImageNum'");
    target.mRlShoppingImages = (RelativeLayout) finder.findRequiredView(source, R.id.rl_shopping_images, "field 'mRlShoppingImages'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvSalesPrice = (TextView) finder.findRequiredView(source, R.id.tv_salesPrice, "field 'mTvSalesPrice'");
    target.mTvBuyPrice = (TextView) finder.findRequiredView(source, R.id.tv_buyPrice, "field 'mTvBuyPrice'");
    target.mTvReferencePrice = (TextView) finder.findRequiredView(source, R.id.tv_referencePrice, "field 'mTvReferencePrice'");
    target.mTvNewPrice = (TextView) finder.findRequiredView(source, R.id.tv_newPrice, "field 'mTvNewPrice'");
    target.mTvLocation = (TextView) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvColor = (TextView) finder.findRequiredView(source, R.id.tv_color, "field 'mTvColor'");
    target.mTvType = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvCheckDate = (TextView) finder.findRequiredView(source, R.id.tv_checkDate, "field 'mTvCheckDate'");
    target.mTvMaintain = (TextView) finder.findRequiredView(source, R.id.tv_maintain, "field 'mTvMaintain'");
    target.mTvEmission = (TextView) finder.findRequiredView(source, R.id.tv_emission, "field 'mTvEmission'");
    target.mTvSafetyDate = (TextView) finder.findRequiredView(source, R.id.tv_safetyDate, "field 'mTvSafetyDate'");
    target.mTvSource = (TextView) finder.findRequiredView(source, R.id.tv_source, "field 'mTvSource'");
    target.mTvTransfer = (TextView) finder.findRequiredView(source, R.id.tv_transfer, "field 'mTvTransfer'");
    target.mTvBrandDate = (TextView) finder.findRequiredView(source, R.id.tv_brandDate, "field 'mTvBrandDate'");
    target.mTvMileage = (TextView) finder.findRequiredView(source, R.id.tv_mileage, "field 'mTvMileage'");
    target.mTvFeature = (TextView) finder.findRequiredView(source, R.id.tv_feature, "field 'mTvFeature'");
    target.mTvEvaluator = (TextView) finder.findRequiredView(source, R.id.tv_evaluator, "field 'mTvEvaluator'");
    target.mTvNewRemark = (TextView) finder.findRequiredView(source, R.id.tv_newRemark, "field 'mTvNewRemark'");
    target.mLlGuarantee = (LinearLayout) finder.findRequiredView(source, R.id.ll_guarantee, "field 'mLlGuarantee'");
    target.mSvSecondHansCar = (ReboundScrollView) finder.findRequiredView(source, R.id.sv_second_hans_car, "field 'mSvSecondHansCar'");
    target.mTvIntegralPrice = (TextView) finder.findRequiredView(source, R.id.tv_integral_price, "field 'mTvIntegralPrice'");
    target.mTvIntegralRemark = (TextView) finder.findRequiredView(source, R.id.tv_integral_remark, "field 'mTvIntegralRemark'");
  }

  /**
   * Nulls every field that inject set, in the same order, so the target holds no references into
   * the layout afterward. Nothing else on the target is touched.
   */
  public static void reset(SecondHandCartInfoView target) {
    target.mIvImageMain = null;
    target.mTvRemark = null;
    target.mGvGuarantees = null;
    target.mTvImageNum = null;
    target.mRlShoppingImages = null;
    target.mTvTitle = null;
    target.mTvSalesPrice = null;
    target.mTvBuyPrice = null;
    target.mTvReferencePrice = null;
    target.mTvNewPrice = null;
    target.mTvLocation = null;
    target.mTvColor = null;
    target.mTvType = null;
    target.mTvCheckDate = null;
    target.mTvMaintain = null;
    target.mTvEmission = null;
    target.mTvSafetyDate = null;
    target.mTvSource = null;
    target.mTvTransfer = null;
    target.mTvBrandDate = null;
    target.mTvMileage = null;
    target.mTvFeature = null;
    target.mTvEvaluator = null;
    target.mTvNewRemark = null;
    target.mLlGuarantee = null;
    target.mSvSecondHansCar = null;
    target.mTvIntegralPrice = null;
    target.mTvIntegralRemark = null;
  }
}
