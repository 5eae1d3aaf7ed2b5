/*
 * Holds one help entry's title and page path as plain strings. The path is stored exactly as
 * given; joining it to a base URL happens outside this class.
 */
package com.elrirel.luxury.market.bean;

/**
 * 帮助条目（help/get_help_list 的 helps）：标题和帮助页面路径，点开后交给 GuideDetailsActivity
 */
public class HelpBean {

    private String title;
    private String guideHtml; // 页面路径，显示时拼在 BaseValue.baseUrl 后

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGuideHtml() {
        return guideHtml;
    }

    public void setGuideHtml(String guideHtml) {
        this.guideHtml = guideHtml;
    }
}
