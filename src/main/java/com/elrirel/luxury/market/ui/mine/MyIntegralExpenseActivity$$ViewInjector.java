/*
 * Binds the five view fields of MyIntegralExpenseActivity to views found by layout id and clears
 * them again. inject looks each id up in source through ButterKnife's finder and casts the result
 * to the field's type. reset sets the same fields to null, so the two methods must cover the same
 * set of fields.
 */
package com.elrirel.luxury.market.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyIntegralExpenseActivity$$ViewInjector {
    /**
     * The quoted string names the field in the finder's error when an id is missing, so one absent
     * view stops the whole binding.
     */
    public static void inject(ButterKnife.Finder finder, final MyIntegralExpenseActivity target, Object source) {
        target.mIntegralRecycler = (RecyclerView) finder.findRequiredView(source, R.id.integral_recycler, "field 'mIntegralRecycler'");
        target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    /**
     * Nulls exactly the fields that inject assigned, so the activity holds no views after the
     * binding ends.
     */
    public static void reset(MyIntegralExpenseActivity target) {
        target.mIntegralRecycler = null;
        target.mLlTopTitle = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mRefreshLayout = null;
    }
}
