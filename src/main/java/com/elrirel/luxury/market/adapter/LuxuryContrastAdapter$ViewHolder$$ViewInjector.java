/*
 * Binds the select icon, name text and item layout of LuxuryContrastAdapter.ViewHolder by resource
 * id through the finder, with each lookup required; reset nulls all three fields so the holder
 * stops referring to those views.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class LuxuryContrastAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LuxuryContrastAdapter.ViewHolder target, Object source) {
    target.mIvSelect = (ImageView) finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mTvCommodityName = (TextView) finder.findRequiredView(source, R.id.tv_commodity_name, "field 'mTvCommodityName'");
    target.mRlItem = (RelativeLayout) finder.findRequiredView(source, R.id.rl_item, "field 'mRlItem'");
  }

  public static void reset(LuxuryContrastAdapter.ViewHolder target) {
    target.mIvSelect = null;
    target.mTvCommodityName = null;
    target.mRlItem = null;
  }
}
