/*
 * Holds one news payload split into four NewsBean lists plus a totalCount, each set and read
 * independently.
 */
package com.elrirel.luxury.market.bean;

import com.elrirel.luxury.market.bean.response.NewsBean;

import java.util.ArrayList;

public class NewsJsonBean {
    /**
     * Stored apart from the lists; nothing here keeps it equal to their sizes, so it need not
     * match the sum of the list lengths.
     */
    private int totalCount;
    /**
     * All four lists hold NewsBean, so only the field name separates one category from another,
     * and any of them may be null.
     */
    private ArrayList<NewsBean> newsCars;
    private ArrayList<NewsBean> newsCarRights;
    private ArrayList<NewsBean> newsCarLifts;
    private ArrayList<NewsBean> newsBooths;

    public ArrayList<NewsBean> getNewsBooths() {
        return newsBooths;
    }

    public void setNewsBooths(ArrayList<NewsBean> newsBooths) {
        this.newsBooths = newsBooths;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ArrayList<NewsBean> getNewsCarLifts() {
        return newsCarLifts;
    }

    public void setNewsCarLifts(ArrayList<NewsBean> newsCarLifts) {
        this.newsCarLifts = newsCarLifts;
    }

    public ArrayList<NewsBean> getNewsCarRights() {
        return newsCarRights;
    }

    public void setNewsCarRights(ArrayList<NewsBean> newsCarRights) {
        this.newsCarRights = newsCarRights;
    }

    public ArrayList<NewsBean> getNewsCars() {
        return newsCars;
    }

    public void setNewsCars(ArrayList<NewsBean> newsCars) {
        this.newsCars = newsCars;
    }
}
