/*
 * Reuses the news-list fragment's load-and-show flow and overrides its three hooks: a different
 * item layout, no type in the request, and the booth list taken from the reply.
 */
package com.elrirel.luxury.market.ui.news.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.ActivityNewsAdapter;
import com.elrirel.luxury.market.bean.NewsJsonBean;
import com.elrirel.luxury.market.bean.response.NewsBean;

import java.util.List;

/**
 * 热门推荐：精选资讯中的展位资讯（newsBooths），不传类型；点击打开资讯详情
 */
public class ActivityNewsFragment extends LuxuryNewsFragment {

    public static ActivityNewsFragment newInstance() {
        return new ActivityNewsFragment();
    }

    @Override
    protected BaseQuickAdapter<NewsBean, BaseViewHolder> newAdapter() {
        return new ActivityNewsAdapter(R.layout.item_activity_news);
    }

    @Override
    protected String newsType() {
        // Returning null makes initData put a null type into the request.
        return null;
    }

    @Override
    protected List<NewsBean> pick(NewsJsonBean news) {
        // Takes the booth list instead of the car list from the same reply body.
        return news.getNewsBooths();
    }
}
