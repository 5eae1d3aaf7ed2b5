/*
 * Holds the fuller record for one gift detail: the fields of BoutiqueBean repeated, plus album and
 * sell counts, a cash amount, a shopping type, parameter HTML, four numeric ids and three integra
 * labels. It does not extend BoutiqueBean, so a field added or renamed in one class does not reach
 * the other. Moving data between the two classes takes an explicit field-by-field copy. Every
 * member is a plain getter or setter with no checks, so ints default to 0 and strings to null.
 */
package com.elrirel.luxury.market.bean;

public class BoutiqueDetailBean {

    private int detailId;
    private int giftsId;
    private String giftsName;
    /**
     * This id is a String, like the matching field in BoutiqueBean, while the other ids here are
     * ints.
     */
    private String collectId;

    private int commentCount;
    /**
     * The counts are stored exactly as set; nothing here counts items or keeps the values
     * non-negative.
     */
    private int albumCount;
    /**
     * integraName and integraId are stored independently; no lookup between them happens here.
     */
    private String integraName;
    private String originalPrice;
    private String intentPrice;
    /**
     * cash is its own string, separate from the price fields; no sum of prices is formed here.
     */
    private String cash;
    /**
     * shoppingType is a bare int code whose values are not defined in this class.
     */
    private int shoppingType;
    private String integralPrice;
    private String teletextHtml;
    /**
     * paramHtml is a second markup string kept beside teletextHtml; both are stored verbatim.
     */
    private String paramHtml;
    private String photoUrl;
    private boolean isSelected;

    /**
     * These are the same eight independent price strings as in BoutiqueBean; none is derived from
     * another.
     */
    private String onePrice;
    private String twoPrice;
    private String threePrice;
    private String fourPrice;
    private String fivePrice;
    private String ionePrice;
    private String itwoPrice;
    private String ithreePrice;

    /**
     * status is an int code passed through unchanged; it reads 0 until set.
     */
    private int status;

    private String integra;
    /**
     * These four int ids default to 0, so this class alone cannot tell an unset id from an id of
     * 0.
     */
    private int twoId;
    private int threeId;
    private int oneId;
    private int integraId;

    /**
     * sellCount is kept apart from the comment and album counts and is not derived from them.
     */
    private int sellCount;

    /**
     * The three integra labels are separate strings alongside integra and integraName; nothing
     * here keeps them consistent.
     */
    private String firstIntegra;
    private String secondIntegra;
    private String thirdIntegra;

    public String getFirstIntegra() {
        return firstIntegra;
    }

    public void setFirstIntegra(String firstIntegra) {
        this.firstIntegra = firstIntegra;
    }

    public String getSecondIntegra() {
        return secondIntegra;
    }

    public void setSecondIntegra(String secondIntegra) {
        this.secondIntegra = secondIntegra;
    }

    public String getThirdIntegra() {
        return thirdIntegra;
    }

    public void setThirdIntegra(String thirdIntegra) {
        this.thirdIntegra = thirdIntegra;
    }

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

    public int getTwoId() {
        return twoId;
    }

    public void setTwoId(int twoId) {
        this.twoId = twoId;
    }

    public String getParamHtml() {
        return paramHtml;
    }

    public void setParamHtml(String paramHtml) {
        this.paramHtml = paramHtml;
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

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getThreeId() {
        return threeId;
    }

    public void setThreeId(int threeId) {
        this.threeId = threeId;
    }

    public int getOneId() {
        return oneId;
    }

    public void setOneId(int oneId) {
        this.oneId = oneId;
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

    public int getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getIntegraName() {
        return integraName;
    }

    public void setIntegraName(String integraName) {
        this.integraName = integraName;
    }

    public int getIntegraId() {
        return integraId;
    }

    public void setIntegraId(int integraId) {
        this.integraId = integraId;
    }

    public int getShoppingType() {
        return shoppingType;
    }

    public void setShoppingType(int shoppingType) {
        this.shoppingType = shoppingType;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    /**
     * The boolean is read as isSelected() but written as setIsSelected(), the same pairing used in
     * BoutiqueBean.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getTeletextHtml() {
        return teletextHtml;
    }

    public void setTeletextHtml(String teletextHtml) {
        this.teletextHtml = teletextHtml;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public int getSellCount() {
        return sellCount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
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
