/*
 * Attaches the seven child views of a collected-item row to a CollectCommodityAdapter.ViewHolder,
 * and detaches them again. inject finds each view by resource id through the ButterKnife Finder,
 * casts it to ImageView or TextView, and stores it in the matching field. reset sets all seven
 * fields to null. Because every id goes through findRequiredView, a row layout lacking any of them
 * fails at bind time, with the quoted field name in the message.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CollectCommodityAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CollectCommodityAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_photo, "field 'mIvGoodsPhoto'");
    target.mIvGoodsPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_car_price, "field 'mTvCarPrice'");
    target.mTvCarPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mIvSelect = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_member_price, "field 'mTvMemberPrice'");
    target.mTvMemberPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_member, "field 'mTvMember'");
    target.mTvMember = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
    target.mTvIntegral = (TextView) view;
  }

  public static void reset(CollectCommodityAdapter.ViewHolder target) {
    target.mIvGoodsPhoto = null;
    target.mTvGoodsName = null;
    target.mTvCarPrice = null;
    target.mIvSelect = null;
    target.mTvMemberPrice = null;
    target.mTvMember = null;
    target.mTvIntegral = null;
  }
}
