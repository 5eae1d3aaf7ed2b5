/*
 * Mutable bag of share content that a caller fills through setters and then hands over as a single
 * object. Any field left unset stays null, so the receiving code must cope with missing title,
 * text, link or images.
 */
package com.elrirel.luxury.market.bean;

/**
 * 一次分享的内容，交给 ShareSDK 的一键分享（ShowShare）。
 */
public class ShareBean {
    private String title;// 标题
    private String text;// 分享文字
    private String url;// 链接，也作标题链接
    private String imageUrl;// 网络图片
    private String imagePath;// 本地图片路径
    /**
     * The only field without a setter, so code working through this class can never fill it, and
     * getComment must be expected to return null.
     */
    private String comment;// 评论
    private String site;// 来源网站名
    private String siteUrl;// 来源网站地址

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getComment() {
        return comment;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }
}
