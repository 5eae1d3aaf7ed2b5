/*
 * Binds the seven row views of a CollectIntegralAdapter.ViewHolder to its fields and unbinds them
 * again. ButterKnife.inject in the holder's constructor finds this class by name and runs inject
 * with the inflated row as source. reset clears what inject set.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CollectIntegralAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is absent. The
   * item_my_collect layout used by the adapter must therefore hold every id listed here.
   */
  public static void inject(ButterKnife.Finder finder, final CollectIntegralAdapter.ViewHolder target, Object source) {
    target.mIvGoodsPhoto = (ImageView) finder.findRequiredView(source, R.id.iv_goods_photo, "field 'mIvGoodsPhoto'");
    target.mTvGoodsName = (TextView) finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvCarPrice = (TextView) finder.findRequiredView(source, R.id.tv_car_price, "field 'mTvCarPrice'");
    target.mIvSelect = (ImageView) finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mTvMemberPrice = (TextView) finder.findRequiredView(source, R.id.tv_member_price, "field 'mTvMemberPrice'");
    target.mTvMember = (TextView) finder.findRequiredView(source, R.id.tv_member, "field 'mTvMember'");
    target.mTvIntegral = (TextView) finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
  }

  /**
   * Sets each bound field back to null, which drops the holder's references to the row's views.
   */
  public static void reset(CollectIntegralAdapter.ViewHolder target) {
    target.mIvGoodsPhoto = null;
    target.mTvGoodsName = null;
    target.mTvCarPrice = null;
    target.mIvSelect = null;
    target.mTvMemberPrice = null;
    target.mTvMember = null;
    target.mTvIntegral = null;
  }
}
