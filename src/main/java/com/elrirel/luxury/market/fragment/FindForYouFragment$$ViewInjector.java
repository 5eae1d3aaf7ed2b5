/*
 * Copies the view with id rv_find_you from the source into the fragment's mFindYou field, and
 * nulls that field on reset.
 */
package com.elrirel.luxury.market.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

/**
 * Binds and releases the views of FindForYouFragment.
 */
public class FindForYouFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final FindForYouFragment target, Object source)
    {
        // Fails when the id is absent; the string names the field in that error.
        target.mFindYou = (RecyclerView) finder.findRequiredView(source, R.id.rv_find_you, "field 'mFindYou'");
    }

    public static void reset(FindForYouFragment target)
    {
        target.mFindYou = null;
    }
}
