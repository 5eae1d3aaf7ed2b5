/*
 * Holds search results as three lists of ShoppingGuideBean: title pages, guides and hot keywords.
 * Unset lists are null, not empty, so callers check before iterating.
 */
package com.elrirel.luxury.market.bean.response;

import com.elrirel.luxury.market.bean.ShoppingGuideBean;

import java.util.List;

public class SearchResponseBean {

    /**
     * All three lists share one element type, so the field name alone tells title pages, guides
     * and keywords apart.
     */
    private List<ShoppingGuideBean> shoppingGuideTitlePages;

    public List<ShoppingGuideBean> getShoppingGuideTitlePages() {
        return shoppingGuideTitlePages;
    }

    public void setShoppingGuideTitlePages(List<ShoppingGuideBean> shoppingGuideTitlePages) {
        this.shoppingGuideTitlePages = shoppingGuideTitlePages;
    }

    private List<ShoppingGuideBean> helps; // 代购指南

    public List<ShoppingGuideBean> getHelps() {
        return helps;
    }

    public void setHelps(List<ShoppingGuideBean> helps) {
        this.helps = helps;
    }

    private List<ShoppingGuideBean> keys;// 热门搜索关键字

    public List<ShoppingGuideBean> getKeys() {
        return keys;
    }

    public void setKeys(List<ShoppingGuideBean> keys) {
        this.keys = keys;
    }
}
