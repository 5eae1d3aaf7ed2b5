/*
 * One style entry: style text with its id, a series id, and two SelectCarDetailBean lists named
 * commoditys and hands.
 */
package com.elrirel.luxury.market.bean;

import java.util.ArrayList;

public class SelectCarThirdBean {
    /**
     * Both lists hold the same detail type, so only the field separates them, and either may be
     * null.
     */
    private ArrayList<SelectCarDetailBean> commoditys;
    private ArrayList<SelectCarDetailBean> hands;
    /**
     * seriesId and styleId are ints that read as 0 when unset, which cannot be told apart from a
     * real id of 0.
     */
    private int seriesId;
    private String style;
    private int styleId;

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public ArrayList<SelectCarDetailBean> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(ArrayList<SelectCarDetailBean> commoditys) {
        this.commoditys = commoditys;
    }

    public ArrayList<SelectCarDetailBean> getHands() {
        return hands;
    }

    public void setHands(ArrayList<SelectCarDetailBean> hands) {
        this.hands = hands;
    }
}
