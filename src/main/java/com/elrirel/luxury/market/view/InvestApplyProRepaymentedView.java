/*
 * Holds three widgets bound by id — a pull-to-refresh layout, a list and a scroll view — plus a
 * context. It serves as both click listener and list-item-click listener.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.NewsDetailActivity;

/**
 *          Class Description:投资项目详情表单
 */
public class InvestApplyProRepaymentedView implements View.OnClickListener,AdapterView.OnItemClickListener{
    /**
     * Field names and ids must stay in step with the injector, which assigns these fields
     * directly. That is why they keep package access.
     */
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout mRefreshView;
    @InjectView(R.id.lv_common)
    ListView mLvNews;
    @InjectView(R.id.sv_news)
    PullableScrollView mSvNews;

    /**
     * Starts as null and is what onClick passes when it builds its intent.
     */
    private Context             context     = null;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        switch (v.getId()) {
        }
    }
}
