/*
 * Copies the views with ids select_car_recycler and ll_search from the source into the fragment's
 * mRecycler and mLlViewTop fields, and nulls both on reset.
 */
package com.elrirel.luxury.market.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

/**
 * Binds and releases the views of NewSelectCarFragment.
 */
public class NewSelectCarFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final NewSelectCarFragment target, Object source)
    {
        target.mRecycler = (RecyclerView) finder.findRequiredView(source, R.id.select_car_recycler, "field 'mRecycler'");
        // Either lookup fails if its id is absent from the source.
        target.mLlViewTop = (LinearLayout) finder.findRequiredView(source, R.id.ll_search, "field 'mLlViewTop'");
    }

    public static void reset(NewSelectCarFragment target)
    {
        target.mRecycler = null;
        target.mLlViewTop = null;
    }
}
