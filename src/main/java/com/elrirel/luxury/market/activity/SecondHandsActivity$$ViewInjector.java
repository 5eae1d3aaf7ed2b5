/*
 * Copies sixteen views out of a layout into the matching fields of a SecondHandsActivity and can
 * clear them again. inject looks up each view by resource id through the ButterKnife finder, casts
 * it to the field's declared type and stores it. reset sets the same sixteen fields back to null.
 * The fields must stay non-private and in this package for these direct assignments to compile.
 * The ids, casts and field list must be kept in step with the @InjectView annotations on the
 * activity.
 */
package com.elrirel.luxury.market.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.PullToRefreshLayout;
import com.elrirel.luxury.market.view.PullableScrollView;

public class SecondHandsActivity$$ViewInjector {
    /**
     * source is whatever the finder searches, such as the activity itself or a root view.
     * findRequiredView fails instead of returning null when an id is absent, and the quoted text
     * names the field in that failure message. A view of the wrong type fails at the cast with
     * ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final SecondHandsActivity target, Object source) {
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mIvSearchIcon = (ImageView) finder.findRequiredView(source, R.id.iv_search_icon, "field 'mIvSearchIcon'");
        target.mIvMenuIcon = (ImageView) finder.findRequiredView(source, R.id.iv_menu_icon, "field 'mIvMenuIcon'");
        target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
        target.mTvComprehensiveRank = (TextView) finder.findRequiredView(source, R.id.tv_comprehensive_rank, "field 'mTvComprehensiveRank'");
        target.mLlKilometres = (LinearLayout) finder.findRequiredView(source, R.id.ll_kilometres, "field 'mLlKilometres'");
        target.mLlVehicleAge = (LinearLayout) finder.findRequiredView(source, R.id.ll_vehicle_age, "field 'mLlVehicleAge'");
        target.mLlPrice = (LinearLayout) finder.findRequiredView(source, R.id.ll_price, "field 'mLlPrice'");
        target.mLlFiltrate = (LinearLayout) finder.findRequiredView(source, R.id.ll_filtrate, "field 'mLlFiltrate'");
        target.mLlNavigation = (LinearLayout) finder.findRequiredView(source, R.id.ll_navigation, "field 'mLlNavigation'");
        target.mLvCommon = (ListView) finder.findRequiredView(source, R.id.lv_common, "field 'mLvCommon'");
        target.mSvLuxuryShopping = (PullableScrollView) finder.findRequiredView(source, R.id.sv_luxury_shopping, "field 'mSvLuxuryShopping'");
        target.mRefreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
        target.mTvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
        target.mLlNoData = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'mLlNoData'");
    }

    /**
     * Drops every reference set by inject so the views can be released; any of these fields read
     * after this call is null.
     */
    public static void reset(SecondHandsActivity target) {
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mIvSearchIcon = null;
        target.mIvMenuIcon = null;
        target.mLlTopTitle = null;
        target.mTvComprehensiveRank = null;
        target.mLlKilometres = null;
        target.mLlVehicleAge = null;
        target.mLlPrice = null;
        target.mLlFiltrate = null;
        target.mLlNavigation = null;
        target.mLvCommon = null;
        target.mSvLuxuryShopping = null;
        target.mRefreshView = null;
        target.mTvNoData = null;
        target.mLlNoData = null;
    }
}
