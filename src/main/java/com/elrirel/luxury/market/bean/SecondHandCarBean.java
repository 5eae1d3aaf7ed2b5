/*
 * Read-only summary of one used car for a list row, with price, registration date and mileage kept
 * as display strings.
 */
package com.elrirel.luxury.market.bean;

/**
 * 二手车列表项。
 */
public class SecondHandCarBean {
    private int secondHandId;// 二手车id
    private String commodityName;// 车名
    private String photoUrl;// 图片，相对路径；为 null 时显示 drawableId
    /**
     * Defaults to 0 when not set, and 0 is never a valid Android resource id, so a row with
     * neither a photo path nor a drawable id has no image to show.
     */
    private int drawableId;// 本地图片资源id，没有网络图片时用
    private String salesPrice;// 售价
    private String brandDate;// 上牌日期
    private String mileage;// 行驶里程
    private String location;// 所在地

    public int getSecondHandId() {
        return secondHandId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public String getBrandDate() {
        return brandDate;
    }

    public String getMileage() {
        return mileage;
    }

    public String getLocation() {
        return location;
    }
}
