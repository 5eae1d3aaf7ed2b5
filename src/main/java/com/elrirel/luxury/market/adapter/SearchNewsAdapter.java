/*
 * Binds news search results. Each row shows the news title and loads the photo through GlideUtil
 * from the shared base URL joined with the item's photo path. The caller passes in the layout,
 * which must hold iv_item_photo and tv_news_title.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.response.NewsBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.GlideUtil;

public class SearchNewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public SearchNewsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
         ImageView ivPhoto = helper.getView(R.id.iv_item_photo);
         TextView tvNewsTitle = helper.getView(R.id.tv_news_title);
        tvNewsTitle.setText(item.getTitle());
        GlideUtil.loadImage(mContext, ivPhoto, BaseValue.baseUrl + item.getPhotoUrl());
    }
}
