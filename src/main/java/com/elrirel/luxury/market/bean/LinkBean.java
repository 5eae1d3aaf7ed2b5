package com.elrirel.luxury.market.bean;

/**
 * 活动链接（link/get_link_address_info 的 link）。
 */
public class LinkBean {
    private String linkHtml;// 活动页，相对 WEB_BASE_URL

    public String getLinkHtml() {
        return linkHtml;
    }
}
