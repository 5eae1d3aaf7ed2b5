/*
 * Pager adapter over a caller-supplied list of Fragments that returns them by position and reports
 * a count of zero for a null list.
 */
package com.common.sdk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * Fragment适配器
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every item as changed on notifyDataSetChanged, so
        // pages are rebuilt from the current list.
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * The super call is skipped, so the state adapter neither removes nor saves the fragment when
     * its page leaves the pager window.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //空实现，不销毁fragment
    }

}
