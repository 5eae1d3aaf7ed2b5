/*
 * Binds the seven row views of a CollectGiftsAdapter.ViewHolder to its fields and unbinds them
 * again. ButterKnife.inject, called from the holder's constructor, finds this class by its name
 * and passes the inflated row as source. reset reverses the binding.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CollectGiftsAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with an error naming the quoted field if the
   * row has no view with that id. The inflated item layout must therefore contain all seven ids.
   */
  public static void inject(ButterKnife.Finder finder, final CollectGiftsAdapter.ViewHolder target, Object source) {
    target.mIvGoodsPhoto = (ImageView) finder.findRequiredView(source, R.id.iv_goods_photo, "field 'mIvGoodsPhoto'");
    target.mTvGoodsName = (TextView) finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvCarPrice = (TextView) finder.findRequiredView(source, R.id.tv_car_price, "field 'mTvCarPrice'");
    target.mIvSelect = (ImageView) finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mTvMemberPrice = (TextView) finder.findRequiredView(source, R.id.tv_member_price, "field 'mTvMemberPrice'");
    target.mTvMember = (TextView) finder.findRequiredView(source, R.id.tv_member, "field 'mTvMember'");
    target.mTvIntegral = (TextView) finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
  }

  /**
   * Nulls every bound field so the holder no longer references the row's views.
   */
  public static void reset(CollectGiftsAdapter.ViewHolder target) {
    target.mIvGoodsPhoto = null;
    target.mTvGoodsName = null;
    target.mTvCarPrice = null;
    target.mIvSelect = null;
    target.mTvMemberPrice = null;
    target.mTvMember = null;
    target.mTvIntegral = null;
  }
}
