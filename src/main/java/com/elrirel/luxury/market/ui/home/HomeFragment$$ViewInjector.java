/*
 * Binds the eight view fields of HomeFragment from a layout source and clears them again. inject
 * looks up each view by resource id through the Butter Knife finder and casts it to the field's
 * type. reset nulls the same fields so the fragment stops holding those views.
 */
package com.elrirel.luxury.market.ui.home;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment$$ViewInjector {
    /**
     * Every lookup is required, so a layout missing one of these ids makes injection fail instead
     * of leaving a null field. The quoted field name only labels that failure. The share icon
     * field is bound from the iv_icon id.
     */
    public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
        target.mLlViewTop = (LinearLayout) finder.findRequiredView(source, R.id.ll_view_top, "field 'mLlViewTop'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mIvShare = (ImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'mIvShare'");
        target.mIvSearch = (ImageView) finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
        target.mTvLocation = (TextView) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshlayout, "field 'mRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mIvRedpacket = (ImageView) finder.findRequiredView(source, R.id.iv_redpacket, "field 'mIvRedpacket'");
    }

    public static void reset(HomeFragment target) {
        target.mLlViewTop = null;
        target.mTvTitle = null;
        target.mIvShare = null;
        target.mIvSearch = null;
        target.mTvLocation = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mIvRedpacket = null;
    }
}
