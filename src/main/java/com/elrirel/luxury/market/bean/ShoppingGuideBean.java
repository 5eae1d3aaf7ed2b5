/*
 * Read-only entry used for guides, help pages and hot search words, so a given item may carry only
 * title and keyword, or only the HTML paths.
 */
package com.elrirel.luxury.market.bean;

/**
 * 购车指南 / 帮助条目，也是热门搜索词（搜索页的热门与推荐、车宝积分页的三个指南入口）。
 */
public class ShoppingGuideBean {
    private String title;// 标题
    private String keyword;// 热门搜索词
    private String guideHtml;// 指南页，相对路径
    private String html;// 帮助页，相对路径
    /**
     * Reads 0 when absent, which matches none of the indices 1 to 3.
     */
    private int orderIndex;// 排序号，车宝积分页按 1、2、3 取对应入口

    public String getTitle() {
        return title;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getGuideHtml() {
        return guideHtml;
    }

    public String getHtml() {
        return html;
    }

    public int getOrderIndex() {
        return orderIndex;
    }
}
