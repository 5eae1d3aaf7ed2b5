/*
 * Holds one home carousel slide: a title, an image path and a click target whose meaning depends
 * on type.
 */
package com.elrirel.luxury.market.bean.response;

/**
 * 首页轮播图。
 */
public class CarouselsBean {
    private String title;
    private String image;// 图片路径，相对 baseUrl
    /**
     * 点击打开的地址：type 为 "6" 时是完整地址，其余类型是相对 baseUrl 的路径。
     */
    private String html;
    /**
     * type is a string, so a check against "6" must compare strings, not ints.
     */
    private String type;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getHtml() {
        return html;
    }

    public String getType() {
        return type;
    }
}
