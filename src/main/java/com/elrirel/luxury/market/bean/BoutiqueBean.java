/*
 * Carries the data for one gift entry as plain fields, each with a getter and setter, and no logic
 * links them. Identifiers and counts are ints that read as 0 until set. Every price, the HTML body
 * and the photo URL are strings that read as null until set. Prices stay as text, so any sum or
 * comparison needs parsing first.
 */
package com.elrirel.luxury.market.bean;

public class BoutiqueBean {

    /**
     * The three counts are stored as given; nothing here increments them or keeps them
     * non-negative.
     */
    private int paymentCount;
    private int collectCount;
    private int commentCount;
    private int detailId;
    private int giftsId;
    private String giftsName;
    private boolean isSelected;
    /**
     * Unlike detailId and giftsId, this identifier is a String, so comparing it with an int id
     * needs a conversion.
     */
    private String collectId;

    private String originalPrice;
    /**
     * The markup is kept verbatim as one string; this class neither parses nor alters it.
     */
    private String teletextHtml;
    private String photoUrl;

    /**
     * intentPrice and integralPrice are set separately from the numbered prices below, and neither
     * is computed from them.
     */
    private String intentPrice;
    private String integralPrice;

    /**
     * The five numbered prices and the three i-prefixed ones are independent strings; nothing here
     * orders them or ties them to originalPrice.
     */
    private String onePrice;
    private String twoPrice;
    private String threePrice;
    private String fourPrice;
    private String fivePrice;
    private String ionePrice;
    private String itwoPrice;
    private String ithreePrice;

    private String integra;

    /**
     * The meanings of the status values are not defined here; the int passes through unchanged and
     * reads 0 when never set.
     */
    private int status;

    public int getGiftsId() {
        return giftsId;
    }

    public void setGiftsId(int giftsId) {
        this.giftsId = giftsId;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public String getIntegra() {
        return integra;
    }

    public void setIntegra(String integra) {
        this.integra = integra;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getTeletextHtml() {
        return teletextHtml;
    }

    public void setTeletextHtml(String teletextHtml) {
        this.teletextHtml = teletextHtml;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getIntentPrice() {
        return intentPrice;
    }

    public void setIntentPrice(String intentPrice) {
        this.intentPrice = intentPrice;
    }

    public String getIntegralPrice() {
        return integralPrice;
    }

    public void setIntegralPrice(String integralPrice) {
        this.integralPrice = integralPrice;
    }

    public String getGiftsName() {
        return giftsName;
    }

    public void setGiftsName(String giftsName) {
        this.giftsName = giftsName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPaymentCount() {
        return paymentCount;
    }

    public void setPaymentCount(int paymentCount) {
        this.paymentCount = paymentCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    /**
     * The boolean is read through isSelected() but written through setIsSelected(), so code that
     * pairs accessors by name must use exactly these two.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getOnePrice() {
        return onePrice;
    }

    public void setOnePrice(String onePrice) {
        this.onePrice = onePrice;
    }

    public String getTwoPrice() {
        return twoPrice;
    }

    public void setTwoPrice(String twoPrice) {
        this.twoPrice = twoPrice;
    }

    public String getThreePrice() {
        return threePrice;
    }

    public void setThreePrice(String threePrice) {
        this.threePrice = threePrice;
    }

    public String getFourPrice() {
        return fourPrice;
    }

    public void setFourPrice(String fourPrice) {
        this.fourPrice = fourPrice;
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

    public String getItwoPrice() {
        return itwoPrice;
    }

    public void setItwoPrice(String itwoPrice) {
        this.itwoPrice = itwoPrice;
    }

    public String getIthreePrice() {
        return ithreePrice;
    }

    public void setIthreePrice(String ithreePrice) {
        this.ithreePrice = ithreePrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
