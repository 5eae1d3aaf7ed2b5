/*
 * Copies four required views from a source into the news fragment's fields, and reset clears them
 * again. inject must run once the layout holding ll_search, tv_search, news_tab and vp_news
 * exists, because findRequiredView fails with the quoted field name when an id is missing. reset
 * nulls the same four fields.
 */
package com.elrirel.luxury.market.ui.news.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class NewsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.news.fragment.NewsFragment target, Object source) {
    target.mLlViewTop = (LinearLayout) finder.findRequiredView(source, R.id.ll_search, "field 'mLlViewTop'");
    target.mTvSearch = (TextView) finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'");
    target.mNewsTab = (TabLayout) finder.findRequiredView(source, R.id.news_tab, "field 'mNewsTab'");
    target.mVpNews = (ViewPager) finder.findRequiredView(source, R.id.vp_news, "field 'mVpNews'");
  }

  public static void reset(com.elrirel.luxury.market.ui.news.fragment.NewsFragment target) {
    target.mLlViewTop = null;
    target.mTvSearch = null;
    target.mNewsTab = null;
    target.mVpNews = null;
  }
}
