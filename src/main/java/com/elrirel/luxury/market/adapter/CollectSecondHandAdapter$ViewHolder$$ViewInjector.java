/*
 * Binds the ten row views of a CollectSecondHandAdapter.ViewHolder to its fields and clears them
 * again. Three of them, tv_price_remark, tv_brand_date and tv_mileage, are used only by the
 * second-hand rows. ButterKnife.inject in the holder's constructor finds this class by name and
 * runs inject on the inflated row.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CollectSecondHandAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is absent. The
   * item_my_collect layout inflated by the adapter must therefore carry all ten ids, including the
   * remark, brand date and mileage views that the other collect lists never touch.
   */
  public static void inject(ButterKnife.Finder finder, final CollectSecondHandAdapter.ViewHolder target, Object source) {
    target.mIvGoodsPhoto = (ImageView) finder.findRequiredView(source, R.id.iv_goods_photo, "field 'mIvGoodsPhoto'");
    target.mTvGoodsName = (TextView) finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvCarPrice = (TextView) finder.findRequiredView(source, R.id.tv_car_price, "field 'mTvCarPrice'");
    target.mIvSelect = (ImageView) finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mTvMemberPrice = (TextView) finder.findRequiredView(source, R.id.tv_member_price, "field 'mTvMemberPrice'");
    target.mTvPriceRemark = (TextView) finder.findRequiredView(source, R.id.tv_price_remark, "field 'mTvPriceRemark'");
    target.mTvBrandDate = (TextView) finder.findRequiredView(source, R.id.tv_brand_date, "field 'mTvBrandDate'");
    target.mTvMileage = (TextView) finder.findRequiredView(source, R.id.tv_mileage, "field 'mTvMileage'");
    target.mTvMember = (TextView) finder.findRequiredView(source, R.id.tv_member, "field 'mTvMember'");
    target.mTvIntegral = (TextView) finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
  }

  /**
   * Nulls all ten fields, releasing the holder's references to the row's views.
   */
  public static void reset(CollectSecondHandAdapter.ViewHolder target) {
    target.mIvGoodsPhoto = null;
    target.mTvGoodsName = null;
    target.mTvCarPrice = null;
    target.mIvSelect = null;
    target.mTvMemberPrice = null;
    target.mTvPriceRemark = null;
    target.mTvBrandDate = null;
    target.mTvMileage = null;
    target.mTvMember = null;
    target.mTvIntegral = null;
  }
}
