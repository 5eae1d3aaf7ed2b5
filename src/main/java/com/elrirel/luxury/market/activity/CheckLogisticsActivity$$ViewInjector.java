/*
 * Binds the four views CheckLogisticsActivity uses, the tracking WebView plus the shared top bar,
 * into its fields, and clears them in reset. Each id must exist in the inflated layout, or
 * findRequiredView fails and reports the quoted field name.
 */
package com.elrirel.luxury.market.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CheckLogisticsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.CheckLogisticsActivity target, Object source) {
        target.mWvLogisticsDetail = (WebView) finder.findRequiredView(source, R.id.wv_logistics_detail, "field 'mWvLogisticsDetail'");
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    }

    /**
     * Clearing these drops the activity's reference to the WebView along with the bar views.
     */
    public static void reset(com.elrirel.luxury.market.activity.CheckLogisticsActivity target) {
        target.mWvLogisticsDetail = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mLlTopTitle = null;
    }
}
