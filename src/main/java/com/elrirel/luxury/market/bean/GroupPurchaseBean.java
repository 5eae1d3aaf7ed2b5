/*
 * Holds one group-buy activity as plain fields with no validation. Dates, prices and the
 * participation status arrive as strings and come back untouched. The two head counts use Integer
 * so a missing count stays null instead of becoming 0. isSelected is the only field that never
 * comes from a payload and is only ever set on the client.
 */
package com.elrirel.luxury.market.bean;

/**
 * 拼团（团购）活动：列表、收藏和详情（groupBuyDetail）共用。
 * 人数用 Integer，未返回时为 null；isSelected 只在收藏页的编辑模式里用
 */
public class GroupPurchaseBean {

    /**
     * groupId is an int and reads 0 if never set, whereas collectId is a String and reads null.
     */
    private int groupId;
    private String collectId;
    private String title;
    private String photoUrl;
    private String image; // 车模图片
    private String commodityName;
    private String remark; // 车型简介
    private String location; // 活动地址
    private String startDate;
    private String endDate;
    private String cutoffDate; // 报名截止时间
    /**
     * Because this is an Integer, unboxing a null breaks arithmetic. For example, numberPeople -
     * participatePeople throws NullPointerException when either count was omitted, so check both
     * for null before computing spots left. With 20 and 7 the result is 13.
     */
    private Integer numberPeople; // 总人数
    private Integer participatePeople; // 已报名人数
    /**
     * null is a valid state here, so compare with "0".equals(isParticipate) rather than
     * isParticipate.equals("0"), which would throw when the value is null.
     */
    private String isParticipate; // null 未报名，"0" 已报名未付款，"1" 已报名
    private String orderNo; // 已报名时的订单号
    private String groupPrice;
    /**
     * Prices are stored as server text; summing intentPrice and groupPrice, or comparing them,
     * requires parsing and a null check first.
     */
    private String intentPrice; // 意向金
    private String integra;
    private String cash;
    /**
     * An int, so a missing album count reads 0, unlike the Integer head counts above that read
     * null.
     */
    private int albumCount; // 相册图片数
    private boolean isSelected;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCutoffDate() {
        return cutoffDate;
    }

    public void setCutoffDate(String cutoffDate) {
        this.cutoffDate = cutoffDate;
    }

    public Integer getNumberPeople() {
        return numberPeople;
    }

    public void setNumberPeople(Integer numberPeople) {
        this.numberPeople = numberPeople;
    }

    public Integer getParticipatePeople() {
        return participatePeople;
    }

    public void setParticipatePeople(Integer participatePeople) {
        this.participatePeople = participatePeople;
    }

    public String getIsParticipate() {
        return isParticipate;
    }

    public void setIsParticipate(String isParticipate) {
        this.isParticipate = isParticipate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getIntentPrice() {
        return intentPrice;
    }

    public void setIntentPrice(String intentPrice) {
        this.intentPrice = intentPrice;
    }

    public String getIntegra() {
        return integra;
    }

    public void setIntegra(String integra) {
        this.integra = integra;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes only the local flag, which starts false for every new object.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
