/*
 * Serializable data holder for one style: its int id, its name and the products in it. details is
 * an ArrayList, which is a Serializable type. Serializing the whole object also needs each
 * ProductDetailBean to be Serializable.
 */
package com.elrirel.luxury.market.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品的一个款式及该款式下的各个商品。
 * 随 Bundle（"commidutyStyles"）传给 CarBasicInfoFragment，所以实现 Serializable
 */
public class CommidutyStyleBean implements Serializable {

    private int styleId;
    private String style; // 款式名称
    private ArrayList<ProductDetailBean> details;

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public ArrayList<ProductDetailBean> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<ProductDetailBean> details) {
        this.details = details;
    }
}
