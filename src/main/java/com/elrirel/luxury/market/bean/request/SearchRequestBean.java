/*
 * Search request body whose optional fields narrow the search scope.
 */
package com.elrirel.luxury.market.bean.request;

/**
 * 搜索请求体：搜索页数据、热门、推荐、按关键字搜索。未设置的项为 null，不会发送。
 */
public class SearchRequestBean {
    private String keyword;// 搜索关键字
    private String module;// 搜索的模块，不传为全部
    private String type;
    private String isCommon;
    /**
     * isCommon and isPopular are strings, so a caller can leave either one null.
     */
    private String isPopular;// 推荐页

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsCommon(String isCommon) {
        this.isCommon = isCommon;
    }

    public void setIsPopular(String isPopular) {
        this.isPopular = isPopular;
    }
}
