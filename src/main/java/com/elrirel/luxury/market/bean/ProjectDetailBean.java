/*
 * Mutable title and content pair that a page fills through setters and reads back to draw one row
 * of a project's detail list; both fields start null until set.
 */
package com.elrirel.luxury.market.bean;

/**
 * 投资项目详情页里的一行“名称：内容”，由页面按借款人信息组装。
 */
public class ProjectDetailBean {
    private String title;// 名称，如 "性别"
    private String content;// 内容，如 "男"

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
