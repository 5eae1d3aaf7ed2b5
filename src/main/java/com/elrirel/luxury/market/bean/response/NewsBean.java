/*
 * Holds a news item shown on the home page, in news lists, in favourites and in search results. It
 * is Serializable so it can be put in an Intent and in the home cache. Some fields have setters so
 * the client can build or adjust an item itself, and isSelected is client-side state for the
 * favourites edit mode.
 */
package com.elrirel.luxury.market.bean.response;

import java.io.Serializable;

/**
 * 资讯（首页行业资讯、资讯列表、收藏的资讯、搜索结果）。放进 Intent 和首页缓存，所以可序列化。
 */
public class NewsBean implements Serializable {
    private int newsId;
    /**
     * Stays 0 for items that do not come from the favourites list, so removing a favourite needs
     * this id and not newsId.
     */
    private int collectId;// 收藏id，收藏列表里才有
    /**
     * 1 豪车资讯（显示日期和来源），2 活动资讯（显示简介和日期）。
     */
    private int type;
    private String title;
    private String carSummary;// 简介
    private String articleSource;// 来源
    private String createdDate;// 发布时间，服务器给的日期串
    private String photoUrl;// 图片，相对 baseUrl
    private String contentUrl;// 正文页，相对 baseUrl
    /**
     * This state is per object, so reloading the list from the server clears every selection.
     */
    private boolean isSelected;// 收藏编辑时是否选中，仅客户端使用

    public int getNewsId() {
        return newsId;
    }

    /**
     * Together with setTitle, setPhotoUrl and setContentUrl, this lets an item be built on the
     * client, for example to open a detail page.
     */
    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public int getCollectId() {
        return collectId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCarSummary() {
        return carSummary;
    }

    public String getArticleSource() {
        return articleSource;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The setter is named setIsSelected and the getter isSelected, so code that relies on bean
     * naming may not pair them.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
