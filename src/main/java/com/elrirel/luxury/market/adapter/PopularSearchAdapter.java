/*
 * Lists popular search keywords by writing each entry's keyword into the tv_question text view of
 * the row layout the caller supplies.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.PopularSearchBean;

/**
 * 热门搜索
 */
public class PopularSearchAdapter extends BaseQuickAdapter<PopularSearchBean, BaseViewHolder> {


    /**
     * The layout passed in must contain a TextView with id tv_question, which convert looks up for
     * every row.
     */
    public PopularSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopularSearchBean item) {
        TextView tvQuestion = helper.getView(R.id.tv_question);
        tvQuestion.setText(item.getKeyword());
    }
}
