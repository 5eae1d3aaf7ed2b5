/*
 * Extends BasePageBean and adds a product detail, two separate CommidutyStyleBean lists and a list
 * of SelectCarBean commodities.
 */
package com.elrirel.luxury.market.bean;

import com.elrirel.luxury.market.bean.request.BasePageBean;
import com.elrirel.luxury.market.bean.response.SelectCarBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because the class implements Serializable, Java serialization writes these fields too. Each
 * object they hold at run time must itself be serializable, or writing throws
 * NotSerializableException.
 */
public class CommodityDetailBean extends BasePageBean implements Serializable {

    private ProductDetailBean detail;
    private ArrayList<CommidutyStyleBean> commidutyStyles;
    private ArrayList<SelectCarBean> commodities;

    /**
     * styles and commidutyStyles share a type but are separate fields; setting one leaves the
     * other unchanged.
     */
    private ArrayList<CommidutyStyleBean> styles;

    public ArrayList<SelectCarBean> getCommodities() {
        return commodities;
    }

    public void setCommodities(ArrayList<SelectCarBean> commodities) {
        this.commodities = commodities;
    }

    public ProductDetailBean getDetail() {
        return detail;
    }

    public void setDetail(ProductDetailBean detail) {
        this.detail = detail;
    }

    public ArrayList<CommidutyStyleBean> getCommidutyStyles() {
        return commidutyStyles;
    }

    public void setCommidutyStyles(ArrayList<CommidutyStyleBean> commidutyStyles) {
        this.commidutyStyles = commidutyStyles;
    }

    public ArrayList<CommidutyStyleBean> getStyles() {
        return styles;
    }

    public void setStyles(ArrayList<CommidutyStyleBean> styles) {
        this.styles = styles;
    }
}
