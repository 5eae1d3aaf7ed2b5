/*
 * Lists collected NewsBean entries in item_my_collect_news rows. Outside code sets the list and a
 * select-mode flag, and each setter refreshes the view. getView reuses rows through a tagged
 * ViewHolder and fills in the selection marker, image and title. It then shows one of two blocks
 * chosen by the news type, and finally stores the content URL, news id and bean on the holder.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.response.NewsBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.List;

/**
 * 收藏新闻
 */
public class CollectNewsAdapter extends BaseAdapter {

  private Context context;
  /**
   * The caller's list is used as-is. It is null until setNews runs, and a null list gives 0 rows.
   */
  private List<NewsBean> news;
  private boolean selectMode;

  public CollectNewsAdapter(Context context) {
    this.context=context;
  }

  /**
   * Edits made to the list object later show up only after another notifyDataSetChanged.
   */
  public void setNews(List<NewsBean> news) {
    this.news=news;
    notifyDataSetChanged();
  }

  public void setSelectMode(boolean selectMode) {
    this.selectMode=selectMode;
    notifyDataSetChanged();
  }

  @Override public int getCount() {
    return news != null ? news.size() : 0;
  }

  /**
   * Items are not handed out here. Each row's NewsBean is kept on its ViewHolder.
   */
  @Override public Object getItem(int position) {
    return null;
  }

  @Override public long getItemId(int position) {
    return 0;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A fresh row and holder are created only without a view to reuse. Otherwise the tagged holder
    // is reused and its views are refilled below.
    if (convertView == null) {
      convertView=LayoutInflater.from(context).inflate(R.layout.item_my_collect_news, null);
      holder=new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder=(ViewHolder)convertView.getTag();
    }
    NewsBean bean=news.get(position);
    // Visibility and selection are set in both branches so a reused row does not keep its previous
    // item's marker.
    if(selectMode){
      holder.mIvSelect.setVisibility(View.VISIBLE);
    }else {
      holder.mIvSelect.setVisibility(View.GONE);
    }
    if(bean.isSelected()){
      holder.mIvSelect.setSelected(true);
    }else {
      holder.mIvSelect.setSelected(false);
    }
    // The image URL is BaseValue.baseUrl followed by the bean's photo path, unchanged.
    String imageUrl= BaseValue.baseUrl+bean.getPhotoUrl();
    CommonUtil.loadImage(context,imageUrl,holder.mIvImage);
    holder.mTvTitle.setText(bean.getTitle());
    // Type 1 shows the luxury block with the creation date and the source in
    // tv_activity_news_site. Type 2 shows the activity block with the summary and creation date.
    // Each branch hides the other block because a reused row may have shown the other type.
    if(1==bean.getType()){
      holder.mLlLuxuryNews.setVisibility(View.VISIBLE);
      holder.mLlActivityNews.setVisibility(View.GONE);
      // 设置申请日期
      holder.mTvApplyDate.setText(bean.getCreatedDate());
      // 设置新闻来源
      holder.mTvSource.setText(context.getResources().getString(R.string.tv_activity_news_site,
          bean.getArticleSource()));
    }else if(2==bean.getType()){
      holder.mLlLuxuryNews.setVisibility(View.GONE);
      holder.mLlActivityNews.setVisibility(View.VISIBLE);
      // 设置新闻简介
      holder.mTvNewsContent.setText(bean.getCarSummary());
      // 设置活动日期
      holder.mTvActivityDate.setText(bean.getCreatedDate());
    }
    // The content URL, id and bean are kept on the holder so they can be reached from the row's
    // tag.
    holder.contentUrl=bean.getContentUrl();
    holder.newsId=bean.getNewsId();
    holder.bean=bean;
    return convertView;
  }

  public static class ViewHolder {
    public String contentUrl;
    public int newsId;
    @InjectView(R.id.iv_select) ImageView mIvSelect;
    @InjectView(R.id.iv_image) ImageView mIvImage;
    @InjectView(R.id.tv_title) TextView mTvTitle;
    @InjectView(R.id.tv_apply_date) TextView mTvApplyDate;
    @InjectView(R.id.tv_source) TextView mTvSource;
    @InjectView(R.id.ll_luxury_news) LinearLayout mLlLuxuryNews;
    @InjectView(R.id.tv_news_content) TextView mTvNewsContent;
    @InjectView(R.id.tv_activity_date) TextView mTvActivityDate;
    @InjectView(R.id.ll_activity_news) LinearLayout mLlActivityNews;
    public NewsBean bean;
    ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
