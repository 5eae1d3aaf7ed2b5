/*
 * Binds the top-bar views and the locate button of CheckMapActivity into its fields, and nulls
 * them in reset. The map view is not bound here. The activity looks it up by id itself in
 * initView.
 */
package com.elrirel.luxury.market.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CheckMapActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.CheckMapActivity target, Object source) {
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
        target.mBtnLocation = (ImageView) finder.findRequiredView(source, R.id.btn_location, "field 'mBtnLocation'");
    }

    public static void reset(com.elrirel.luxury.market.activity.CheckMapActivity target) {
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mLlTopTitle = null;
        target.mBtnLocation = null;
    }
}
