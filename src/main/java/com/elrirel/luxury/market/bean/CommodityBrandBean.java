/*
 * Data holder for a car brand with an int id, a name and an icon path. The path is not a full
 * address, so BaseValue.baseUrl goes in front of it before the icon is loaded.
 */
package com.elrirel.luxury.market.bean;

/**
 * 汽车品牌：id、名称和图标路径（相对 BaseValue.baseUrl）
 */
public class CommodityBrandBean {

    private int brandId;
    private String brandName;
    private String brandIcon;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public void setBrandIcon(String brandIcon) {
        this.brandIcon = brandIcon;
    }
}
