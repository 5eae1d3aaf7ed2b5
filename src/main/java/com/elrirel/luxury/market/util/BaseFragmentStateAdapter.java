/*
 * Feeds a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter, with an
 * optional list of tab titles in the same order. The page count comes only from the fragment list,
 * so the titles may be null or shorter, and a missing title is returned as null.
 */
package com.elrirel.luxury.market.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页面与标题按下标一一对应，标题用于 TabLayout
 */
public class BaseFragmentStateAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    private List<String> titles;

    public BaseFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of failing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Guards both a null title list and a position past its end.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
