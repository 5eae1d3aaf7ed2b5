/*
 * Binds each hot-search tag: for types 0, 1 and 2 the tv_question label shows the item's keyword,
 * and for any other type it shows the title. The type is fixed at construction, so one adapter
 * serves one kind of list.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.ShoppingGuideBean;

/**
 * 各类热门问题标签
 */
public class HotSearchAdapter extends BaseQuickAdapter<ShoppingGuideBean, BaseViewHolder> {

    private int type;

    public HotSearchAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingGuideBean item) {
        TextView questionTv = (TextView) helper.getView(R.id.tv_question);
        if (type == 0
                || type == 1
                || type == 2) {
            questionTv.setText(item.getKeyword());
        } else {
            questionTv.setText(item.getTitle());
        }
    }
}
