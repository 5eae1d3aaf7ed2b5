/*
 * Binds the nine views of a CollectNewsAdapter.ViewHolder row, including the two LinearLayout
 * blocks the adapter switches between by news type. ButterKnife.inject in the holder's constructor
 * finds this class by name and calls inject with the inflated row as source. reset clears every
 * field again.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CollectNewsAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with an error quoting the field name when the row lacks an id.
   * item_my_collect_news must therefore contain both blocks and all their text views, even though
   * any one row shows only one block.
   */
  public static void inject(ButterKnife.Finder finder, final CollectNewsAdapter.ViewHolder target, Object source) {
    target.mIvSelect = (ImageView) finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mIvImage = (ImageView) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvApplyDate = (TextView) finder.findRequiredView(source, R.id.tv_apply_date, "field 'mTvApplyDate'");
    target.mTvSource = (TextView) finder.findRequiredView(source, R.id.tv_source, "field 'mTvSource'");
    target.mLlLuxuryNews = (LinearLayout) finder.findRequiredView(source, R.id.ll_luxury_news, "field 'mLlLuxuryNews'");
    target.mTvNewsContent = (TextView) finder.findRequiredView(source, R.id.tv_news_content, "field 'mTvNewsContent'");
    target.mTvActivityDate = (TextView) finder.findRequiredView(source, R.id.tv_activity_date, "field 'mTvActivityDate'");
    target.mLlActivityNews = (LinearLayout) finder.findRequiredView(source, R.id.ll_activity_news, "field 'mLlActivityNews'");
  }

  /**
   * Nulls each bound field, both text views and the two block layouts, so the holder stops
   * referencing the row.
   */
  public static void reset(CollectNewsAdapter.ViewHolder target) {
    target.mIvSelect = null;
    target.mIvImage = null;
    target.mTvTitle = null;
    target.mTvApplyDate = null;
    target.mTvSource = null;
    target.mLlLuxuryNews = null;
    target.mTvNewsContent = null;
    target.mTvActivityDate = null;
    target.mLlActivityNews = null;
  }
}
