/*
 * Binds one news item per row for a BaseQuickAdapter list: convert receives the reused holder and
 * the NewsBean for that row, then fills the photo, title, time and source views from it.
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

public class ActivityNewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public ActivityNewsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder adapterHelper, NewsBean item) {
        ImageView ivPhoto = adapterHelper.getView(R.id.iv_photo);
        TextView tvTitle = adapterHelper.getView(R.id.tv_title);
        TextView tvTime = adapterHelper.getView(R.id.tv_time);
        TextView tvSite = adapterHelper.getView(R.id.tv_site);
        // The bean holds a relative photo path, such as img/a.jpg, which is appended to
        // BaseValue.baseUrl to form the full image address given to the loader.
        String image = BaseValue.baseUrl + item.getPhotoUrl();
        CommonUtil.loadImage(mContext, image, ivPhoto);
        tvTitle.setText(item.getTitle());
        String  createdDate = item.getCreatedDate();
        // The created date string goes through DateUtil.formatRelativeTime, and the result is
        // placed into a format string resource.
        tvTime.setText(mContext.getString(R.string.tv_activity_news_time, DateUtil.formatRelativeTime(createdDate)));
        tvSite.setText(mContext.getString(R.string.tv_activity_news_site, item.getArticleSource()));

    }
}
