/*
 * Plain data holder for a title and its HTML content, filled and read only through its getters and
 * setters.
 */
package com.elrirel.luxury.market.bean;

/**
 * 关于/条款条目：标题和对应的 HTML 内容（notices、provisions 共用）
 */
public class AboutBean {

    private String title;
    private String html;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
