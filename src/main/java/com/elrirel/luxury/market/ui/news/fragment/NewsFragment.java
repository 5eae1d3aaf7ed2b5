/*
 * Shows a search bar above a two-tab pager of news lists. getLayoutId names the layout that the
 * injected fields come from. initView reads the context stored in onAttach, wires the search tap,
 * and builds matching fragment and title lists for a state adapter whose pages drive the tab
 * strip. Tapping the search text opens the shared search screen.
 */
package com.elrirel.luxury.market.ui.news.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatFragment;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.CommonSearchActivity;
import com.elrirel.luxury.market.util.BaseFragmentStateAdapter;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseCompatFragment implements View.OnClickListener {


    /**
     * Set in onAttach and read in initView, so it stays null until the fragment is attached.
     */
    private Context context;
    @InjectView(R.id.ll_search)
    LinearLayout mLlViewTop;
    @InjectView(R.id.tv_search)
    TextView mTvSearch;
    @InjectView(R.id.news_tab)
    TabLayout mNewsTab;
    @InjectView(R.id.vp_news)
    ViewPager mVpNews;
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for initView, which reads it, so views are set up only after attach.
        this.context = activity;
    }

    /**
     * The arguments are an empty bundle, so the fragment carries no launch data.
     */
    public static NewsFragment newInstance() {
        Bundle args = new Bundle();
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        CommonUtil.initTopTitle(context, mLlViewTop);
        mTvSearch.setOnClickListener(this);
        mTvSearch.setText(context.getString(R.string.tv_search_news));
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Fragments and titles must be added in the same order. Index 0 pairs LuxuryNewsFragment
        // with string_vehicle_evaluation, and index 1 pairs ActivityNewsFragment with
        // string_popular_recommendation.
        fragments.add(LuxuryNewsFragment.newInstance());
        fragments.add(ActivityNewsFragment.newInstance());
        titles.add(getString(R.string.string_vehicle_evaluation));
        titles.add(getString(R.string.string_popular_recommendation));
        // The child fragment manager is used because these pages live inside this fragment, not
        // directly in the activity.
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
        mVpNews.setAdapter(adapter);
        mNewsTab.setupWithViewPager(mVpNews);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Opens the search screen with the fixed argument 6. Clicks from any other view
                // fall to default and do nothing.
                CommonSearchActivity.start(getActivity(), 6);
                break;
            default:
                break;
        }
    }
}
