/*
 * Binds the twelve view fields of MyConcernActivity to views looked up by id in source, and clears
 * them again. inject finds each id through the finder, casts the view to the field's type and
 * assigns it. reset sets the same twelve fields to null. The quoted description passed with each
 * lookup names the field in the error ButterKnife raises when a required view is missing.
 */
package com.elrirel.luxury.market.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.PullToRefreshLayout;
import com.elrirel.luxury.market.view.PullableScrollView;

public class MyConcernActivity$$ViewInjector
{
  /**
   * Every lookup is required, so the layout must already hold all twelve ids. Each cast must match
   * the view class in the layout, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, MyConcernActivity activity, Object source)
  {
    activity.mLlBack = ((LinearLayout)finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'"));
    activity.mTvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
    activity.mLlTopTitle = ((LinearLayout)finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'"));
    activity.tvEdit = ((TextView)finder.findRequiredView(source, R.id.tv_menu_name2, "field 'tvEdit'"));
    activity.mLvMyConcern = ((ListView)finder.findRequiredView(source, R.id.lv_my_concern, "field 'mLvMyConcern'"));
    activity.llAllSelectLabel = ((LinearLayout)finder.findRequiredView(source, R.id.ll_all_select_label, "field 'llAllSelectLabel'"));
    activity.tvSelectLabel = ((TextView)finder.findRequiredView(source, R.id.tv_select_label, "field 'tvSelectLabel'"));
    activity.mBtnDelete = ((Button)finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete'"));
    activity.ivCheck = ((ImageView)finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'"));
    activity.mRefreshView = ((PullToRefreshLayout)finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'"));
    activity.mSvNews = ((PullableScrollView)finder.findRequiredView(source, R.id.sv_news, "field 'mSvNews'"));
    activity.mLlSelectAll = ((LinearLayout)finder.findRequiredView(source, R.id.ll_select_all, "field 'mLlSelectAll'"));
  }
  
  /**
   * After this runs the fields are null, so any later use of these views in the activity would
   * throw a NullPointerException.
   */
  public static void reset(MyConcernActivity activity)
  {
    activity.mLlBack = null;
    activity.mTvTitle = null;
    activity.mLlTopTitle = null;
    activity.tvEdit = null;
    activity.mLvMyConcern = null;
    activity.llAllSelectLabel = null;
    activity.tvSelectLabel = null;
    activity.mBtnDelete = null;
    activity.ivCheck = null;
    activity.mRefreshView = null;
    activity.mSvNews = null;
    activity.mLlSelectAll = null;
  }
}
