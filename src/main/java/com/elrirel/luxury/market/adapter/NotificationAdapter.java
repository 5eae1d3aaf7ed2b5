/*
 * Shows each notification entry as a single title line. Unlike the other quick adapters here, the
 * layout is fixed to item_notification rather than passed in by the caller.
 */
package com.elrirel.luxury.market.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.AboutBean;

public class NotificationAdapter extends BaseQuickAdapter<AboutBean, BaseViewHolder> {

    public NotificationAdapter() {
        super(R.layout.item_notification);
    }

    @Override
    protected void convert(BaseViewHolder helper, AboutBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
