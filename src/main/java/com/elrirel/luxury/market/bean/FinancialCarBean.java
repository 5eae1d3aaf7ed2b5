/*
 * Holds one collected finance-car entry: the ids needed to open its detail, a name, an image and
 * four price strings, plus a selection flag kept on the client. Prices stay text, so any
 * formatting or arithmetic is left to the caller. isSelected starts false, so every newly built
 * entry begins unselected.
 */
package com.elrirel.luxury.market.bean;

/**
 * 收藏的金融车：名称、图片、会员价和积分价区间，以及打开详情所需的 id。
 * isSelected 只在收藏页的编辑模式里用，不来自服务端
 */
public class FinancialCarBean {

    /**
     * collectId is a String and reads null when unset, while financialCarId and detailId are ints
     * and read 0 instead.
     */
    private String collectId;
    private int financialCarId;
    private int detailId;
    private String teletextHtml;
    private String commodityName;
    private String photoUrl;
    /**
     * The four prices are returned exactly as stored. Comparing them as numbers needs parsing
     * first, and that parsing must handle null.
     */
    private String onePrice;
    private String fivePrice;
    private String ionePrice;
    private String ithreePrice;
    private boolean isSelected;

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public int getFinancialCarId() {
        return financialCarId;
    }

    public void setFinancialCarId(int financialCarId) {
        this.financialCarId = financialCarId;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public String getTeletextHtml() {
        return teletextHtml;
    }

    public void setTeletextHtml(String teletextHtml) {
        this.teletextHtml = teletextHtml;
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

    public String getOnePrice() {
        return onePrice;
    }

    public void setOnePrice(String onePrice) {
        this.onePrice = onePrice;
    }

    public String getFivePrice() {
        return fivePrice;
    }

    public void setFivePrice(String fivePrice) {
        this.fivePrice = fivePrice;
    }

    public String getIonePrice() {
        return ionePrice;
    }

    public void setIonePrice(String ionePrice) {
        this.ionePrice = ionePrice;
    }

    public String getIthreePrice() {
        return ithreePrice;
    }

    public void setIthreePrice(String ithreePrice) {
        this.ithreePrice = ithreePrice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only flips the local flag; nothing in this class sends the change anywhere.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
