/*
 * Binds the six views of the investment list screen, namely the title bar, pull-to-refresh
 * container, scroll view and list, onto MyInvestActivity's fields. ButterKnife resolves this class
 * by name and calls inject to bind the views and reset to release them. Both methods must cover
 * the same fields.
 */
package com.elrirel.luxury.market.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.PullToRefreshLayout;
import com.elrirel.luxury.market.view.PullableScrollView;

public class MyInvestActivity$$ViewInjector
{
  /**
   * findRequiredView raises an error naming the quoted field if an id is missing. The casts must
   * match the widget classes declared in activity_my_invest.
   */
  public static void inject(ButterKnife.Finder paramFinder, MyInvestActivity paramMyInvestActivity, Object paramObject)
  {
    paramMyInvestActivity.mLlBack = ((LinearLayout)paramFinder.findRequiredView(paramObject, R.id.ll_back, "field 'mLlBack'"));
    paramMyInvestActivity.mTvTitle = ((TextView)paramFinder.findRequiredView(paramObject, R.id.tv_title, "field 'mTvTitle'"));
    paramMyInvestActivity.mLlTopTitle = ((LinearLayout)paramFinder.findRequiredView(paramObject, R.id.ll_top_title, "field 'mLlTopTitle'"));
    paramMyInvestActivity.mRefreshView = ((PullToRefreshLayout)paramFinder.findRequiredView(paramObject, R.id.refresh_view, "field 'mRefreshView'"));
    paramMyInvestActivity.mSvNews = ((PullableScrollView)paramFinder.findRequiredView(paramObject, R.id.sv_news, "field 'mSvNews'"));
    paramMyInvestActivity.lvMyInvest = ((ListView)paramFinder.findRequiredView(paramObject, R.id.lv_my_invest, "field 'lvMyInvest'"));
  }
  
  /**
   * Nulls each bound field so the activity no longer holds the old views after unbinding.
   */
  public static void reset(MyInvestActivity paramMyInvestActivity)
  {
    paramMyInvestActivity.mLlBack = null;
    paramMyInvestActivity.mTvTitle = null;
    paramMyInvestActivity.mLlTopTitle = null;
    paramMyInvestActivity.mRefreshView = null;
    paramMyInvestActivity.mSvNews = null;
    paramMyInvestActivity.lvMyInvest = null;
  }
}
