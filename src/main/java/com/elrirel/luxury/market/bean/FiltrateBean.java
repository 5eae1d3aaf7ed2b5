/*
 * Each filter option is one id/name pair per category, each read and written through its own
 * getter and setter, and nothing checks that only one pair is filled. Ids are ints and names are
 * Strings, so unset pairs read back as 0 and null rather than failing.
 */
package com.elrirel.luxury.market.bean;

/**
 * 选车筛选项。一项只带其中一种：级别、颜色、款式、价格区间或品牌，
 * 对应的 id 和名称成对出现；界面自建的"不限"等项只设 brandName
 */
public class FiltrateBean {

    /**
     * Like every id here, this defaults to 0. An item built with only setBrandName returns 0 from
     * all five id getters.
     */
    private int levelId;
    private String level;
    private int colorId;
    private String color;
    private int styleId;
    private String style;
    private int amountId;
    private String amount;
    private int brandId;
    /**
     * On an item that sets only this field, getLevel, getColor, getStyle and getAmount all return
     * null, so readers must check for null before showing those names.
     */
    private String brandName;

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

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

    public int getAmountId() {
        return amountId;
    }

    public void setAmountId(int amountId) {
        this.amountId = amountId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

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
}
