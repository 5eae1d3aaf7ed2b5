/*
 * Read-only series entry: a numeric id, a name, a relative image path and a price-range label that
 * is shown as given rather than parsed.
 */
package com.elrirel.luxury.market.bean;

/**
 * 品牌下的一个车系（选车页品牌抽屉里的车系列表项）。
 */
public class SelectedBrandCarsBean {
    private int seriesId;// 车系id
    private String seriesName;// 车系名称
    private String image;// 车系图片，相对路径
    private String carPrice;// 价格区间文字

    public int getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getImage() {
        return image;
    }

    public String getCarPrice() {
        return carPrice;
    }
}
