/*
 * Fills each news row from a NewsBean, with the layout id supplied through the constructor.
 * convert sets the title and summary text and loads the photo from BaseValue.baseUrl joined with
 * the bean's photo path. It shows the creation date in the relative form that
 * DateUtil.formatRelativeTime produces.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.response.NewsBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.DateUtil;

/**
 * 豪车情报adapter
 */
public class LuxuryNewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public LuxuryNewsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        TextView tv_item_title = helper.getView(R.id.tv_item_title);
        TextView tv_item_time = helper.getView(R.id.tv_item_time);
        ImageView iv_item_photo = helper.getView(R.id.iv_item_photo);
        TextView tv_item_content = helper.getView(R.id.tv_item_content);
        tv_item_title.setText(item.getTitle());

        tv_item_content.setText(item.getCarSummary());
        // The photo path is appended straight after baseUrl with no separator added, so the two
        // must join into a full address as they stand.
        CommonUtil.loadImage(mContext, BaseValue.baseUrl + item.getPhotoUrl(), iv_item_photo);
        tv_item_time.setText(DateUtil.formatRelativeTime(item.getCreatedDate()));
    }
}
