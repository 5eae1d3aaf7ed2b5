/*
 * Request parameters for a paged list, adding an app-entry flag and a category to the paging
 * fields inherited from BasePageBean.
 */
package com.elrirel.luxury.market.bean.request;

public class NewRequestBean extends BasePageBean {
    /**
     * Both flags are strings, so "1" and "0" are compared as text.
     */
    private String isApp;// 是否是APP进入 1:是 0:否
    private String type;// 分类：不传为精选，1为摄影，2为财经

    public String getIsApp() {
        return isApp;
    }

    public void setIsApp(String isApp) {
        this.isApp = isApp;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
