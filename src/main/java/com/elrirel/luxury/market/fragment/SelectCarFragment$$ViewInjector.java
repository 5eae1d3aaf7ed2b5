/*
 * Binds the views of SelectCarFragment's layout to its annotated fields, and later clears them.
 * inject looks up each required view by id in source and casts it into the matching field. reset
 * sets the same nineteen fields back to null, so the fragment keeps no view references once its
 * view is gone. SelectCarFragment.onDestroyView calls ButterKnife.reset for that.
 */
package com.elrirel.luxury.market.fragment;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class SelectCarFragment$$ViewInjector {
  /**
   * Every lookup is required. The quoted string names the field in the error ButterKnife raises
   * when the id is absent from source, so a layout missing any of these ids fails here instead of
   * leaving a null field. The header views use shared ids: the top bar is ll_search and the cart
   * icon is iv_icon.
   */
  public static void inject(ButterKnife.Finder finder, SelectCarFragment target, Object source) {
    target.mLlViewTop = (LinearLayout) finder.findRequiredView(source, R.id.ll_search, "field 'mLlViewTop'");
    target.mTvSearch = (TextView) finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'");
    target.mIvShoppingCart = (ImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'mIvShoppingCart'");
    target.mGvList1 = (GridView) finder.findRequiredView(source, R.id.gv_list1, "field 'mGvList1'");
    target.mGvList2 = (GridView) finder.findRequiredView(source, R.id.gv_list2, "field 'mGvList2'");
    target.mGvList3 = (GridView) finder.findRequiredView(source, R.id.gv_list3, "field 'mGvList3'");
    target.mGvList4 = (GridView) finder.findRequiredView(source, R.id.gv_list4, "field 'mGvList4'");
    target.mTvReset = (TextView) finder.findRequiredView(source, R.id.tv_reset, "field 'mTvReset'");
    target.mTvConfirm = (TextView) finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'");
    target.mLlList1 = (LinearLayout) finder.findRequiredView(source, R.id.ll_list1, "field 'mLlList1'");
    target.mTvTitle1 = (TextView) finder.findRequiredView(source, R.id.tv_title1, "field 'mTvTitle1'");
    target.mTvTitle2 = (TextView) finder.findRequiredView(source, R.id.tv_title2, "field 'mTvTitle2'");
    target.mTvTitle3 = (TextView) finder.findRequiredView(source, R.id.tv_title3, "field 'mTvTitle3'");
    target.mTvTitle4 = (TextView) finder.findRequiredView(source, R.id.tv_title4, "field 'mTvTitle4'");
    target.mTvSelectedTitle1 = (TextView) finder.findRequiredView(source, R.id.tv_selected_title1, "field 'mTvSelectedTitle1'");
    target.mTvSelectedTitle2 = (TextView) finder.findRequiredView(source, R.id.tv_selected_title2, "field 'mTvSelectedTitle2'");
    target.mTvSelectedTitle3 = (TextView) finder.findRequiredView(source, R.id.tv_selected_title3, "field 'mTvSelectedTitle3'");
    target.mTvSelectedTitle4 = (TextView) finder.findRequiredView(source, R.id.tv_selected_title4, "field 'mTvSelectedTitle4'");
    target.mSearchRightText = (TextView) finder.findRequiredView(source, R.id.tv_search_right, "field 'mSearchRightText'");
  }

  /**
   * Must null exactly the fields inject sets. A field added to inject but left out here would keep
   * its view reachable after the fragment's view is destroyed.
   */
  public static void reset(SelectCarFragment target) {
    target.mLlViewTop = null;
    target.mTvSearch = null;
    target.mIvShoppingCart = null;
    target.mGvList1 = null;
    target.mGvList2 = null;
    target.mGvList3 = null;
    target.mGvList4 = null;
    target.mTvReset = null;
    target.mTvConfirm = null;
    target.mLlList1 = null;
    target.mTvTitle1 = null;
    target.mTvTitle2 = null;
    target.mTvTitle3 = null;
    target.mTvTitle4 = null;
    target.mTvSelectedTitle1 = null;
    target.mTvSelectedTitle2 = null;
    target.mTvSelectedTitle3 = null;
    target.mTvSelectedTitle4 = null;
    target.mSearchRightText = null;
  }
}
