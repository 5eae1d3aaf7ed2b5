/*
 * Binds the category_title TextView of a tab cell into its ViewHolder's mTvTitle, and reset sets
 * it back to null; the view must exist or binding fails.
 */
package com.elrirel.luxury.market.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class MeCollectActivity$CollectTitleAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MeCollectActivity.CollectTitleAdapter.ViewHolder target, Object source)
    {
        target.mTvTitle = (TextView)finder.findRequiredView(source, R.id.category_title, "field 'mTvTitle'");
    }

    public static void reset(MeCollectActivity.CollectTitleAdapter.ViewHolder target)
    {
        target.mTvTitle = null;
    }
}
