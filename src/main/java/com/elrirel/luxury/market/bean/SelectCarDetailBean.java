/*
 * Holds one car trim for selection and comparison. Setters let code outside parsing build rows and
 * toggle the comparison and selection states. Implementing Serializable lets a chosen trim travel
 * back in an Intent, and that works because every field is a primitive or a String.
 */
package com.elrirel.luxury.market.bean;

import java.io.Serializable;

/**
 * 车款（选车页按款式分组的车型项，也是本地对比列表里的一行，见 db.CarInfoDatabase）。
 * 选中后放进 Intent 回传，所以可序列化。
 */
public class SelectCarDetailBean implements Serializable {
    private int detailId;// 车款详情id
    private String commodityName;// 车款名称
    private String photoUrl;// 图片，相对路径
    /**
     * Has no setter, so a row built through the setters keeps this null.
     */
    private String originalPrice;// 裸车价
    /**
     * 对比列表里是否勾选参与对比：1 勾选，0 不勾选（字段名按服务器与本地库的拼写）。
     */
    private int seletcStatus;
    private boolean isSelected;// 选择模式下是否选中，仅客户端使用

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public int getSeletcStatus() {
        return seletcStatus;
    }

    public void setSeletcStatus(int seletcStatus) {
        this.seletcStatus = seletcStatus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
