/*
 * Binds each annotated view field of CommonSearchActivity to its view in the layout, and later
 * clears those fields. inject looks up eleven views by id through the Butter Knife finder and
 * casts each one to its field's declared type. reset sets the same eleven fields back to null, so
 * the activity no longer holds the views.
 */
package com.elrirel.luxury.market.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.ReboundScrollView;

// Generated code from Butter Knife. Do not modify!
public class CommonSearchActivity$$ViewInjector {
  /**
   * findRequiredView is used for every field, so a layout that lacks any of these ids makes
   * injection fail. The quoted field name is the text Butter Knife reports in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final CommonSearchActivity target, Object source) {
    target.mEtSearch = (EditText) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mIvClear = (ImageView) finder.findRequiredView(source, R.id.iv_clear, "field 'mIvClear'");
    target.mTvCancel = (TextView) finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
    target.mLlSearch = (LinearLayout) finder.findRequiredView(source, R.id.ll_search, "field 'mLlSearch'");
    target.mTvHotSearch = (TextView) finder.findRequiredView(source, R.id.tv_hot_search, "field 'mTvHotSearch'");
    target.mTvClearHistory = (TextView) finder.findRequiredView(source, R.id.tv_clear_history, "field 'mTvClearHistory'");
    target.mLvSearchResult = (RecyclerView) finder.findRequiredView(source, R.id.lv_search_result, "field 'mLvSearchResult'");
    target.mLvRecords = (RecyclerView) finder.findRequiredView(source, R.id.lv_records, "field 'mLvRecords'");
    // The view with id ll_search_hot goes into mSearchHot, whose name does not follow the id, and
    // is cast to ReboundScrollView.
    target.mSearchHot = (ReboundScrollView) finder.findRequiredView(source, R.id.ll_search_hot, "field 'mSearchHot'");
    target.mLvSearchCommon = (RecyclerView) finder.findRequiredView(source, R.id.lv_search_common, "field 'mLvSearchCommon'");
    target.mTvResult = (TextView) finder.findRequiredView(source, R.id.tv_hot_result, "field 'mTvResult'");
  }

  /**
   * Call this with the same target that inject filled. After it runs, any use of these fields in
   * the activity reads null.
   */
  public static void reset(CommonSearchActivity target) {
    target.mEtSearch = null;
    target.mIvClear = null;
    target.mTvCancel = null;
    target.mLlSearch = null;
    target.mTvHotSearch = null;
    target.mTvClearHistory = null;
    target.mLvSearchResult = null;
    target.mLvRecords = null;
    target.mSearchHot = null;
    target.mLvSearchCommon = null;
    target.mTvResult = null;
  }
}
