/*
 * Binds the three views of one tools grid cell into a ViewHolder. The ViewHolder constructor
 * reaches this through ButterKnife.inject, and reset nulls the same three fields.
 */
package com.elrirel.luxury.market.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ToolsFragment$ItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ToolsFragment.ItemAdapter.ViewHolder target, Object source) {
    target.mLlItemTools = (LinearLayout) finder.findRequiredView(source, R.id.ll_item_tools, "field 'mLlItemTools'");
    target.mIvItemIcon = (ImageView) finder.findRequiredView(source, R.id.iv_item_icon, "field 'mIvItemIcon'");
    target.mTvItemName = (TextView) finder.findRequiredView(source, R.id.tv_item_name, "field 'mTvItemName'");
  }

  public static void reset(ToolsFragment.ItemAdapter.ViewHolder target) {
    target.mLlItemTools = null;
    target.mIvItemIcon = null;
    target.mTvItemName = null;
  }
}
