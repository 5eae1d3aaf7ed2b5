/*
 * Read-only record of one used car's detail, covering brand and series, linked HTML pages, several
 * price figures, three tiers of member points prices, and inspection and history facts. Every
 * price and points field is a String, so a caller that compares or adds them must parse them first
 * and handle null or non-numeric text. Only the client-side selection flag can change, which lets
 * the favourites screen mark rows while editing without altering anything loaded from the server.
 */
package com.elrirel.luxury.market.bean;

/**
 * 二手车详情（详情接口的 hand），也是收藏列表里的二手车项。价格、积分都是服务器给的数字串。
 */
public class SecondHandDetailBean {
    private int secondHandId;// 二手车id
    /**
     * An int that reads 0 wherever the field is absent, so 0 here cannot be told apart from a real
     * id of 0.
     */
    private int collectId;// 收藏id，收藏列表里才有
    private int isBuy;// 购买状态，原样交给详情页
    private int seriesId;// 车系id
    private String brandName;// 品牌名
    private String seriesName;// 车系名
    private String commodityName;// 车名
    private String photoUrl;// 主图，相对路径
    /**
     * A count for the album, kept apart from photoUrl, which points at a single main image.
     */
    private int albumCount;// 图片数
    /**
     * teletextHtml and paramHtml hold relative paths, so a caller must put the server base address
     * in front before loading them in a web view.
     */
    private String teletextHtml;// 图文详情页，相对路径
    private String paramHtml;// 参数配置页，相对路径
    private String guaranteeHtml;// 保障说明页
    private String salesPrice;// 售价
    private String salesRemark;// 售价说明
    private String buyPrice;// 收购价
    /**
     * Parsing this as one number fails when it holds a range, so split on the dash to get the
     * bounds, e.g. "10-20" gives 10 and 20.
     */
    private String referencePrice;// 参考价，可为区间，如 "10-20"
    private String newPrice;// 新车价
    private String newRemark;// 新车价说明
    private String intentPrice;// 意向金
    private String cash;// 积分价里的现金部分
    /**
     * The three tiers run one to three and are strings that stay null when the server leaves them
     * out.
     */
    private String ionePrice;// 一级积分价
    private String itwoPrice;// 二级积分价
    private String ithreePrice;// 三级积分价
    private String firstIntegra;// 一级会员积分
    private String secondIntegra;// 二级会员积分
    private String thirdIntegra;// 三级会员积分
    private String location;// 所在地
    private String color;// 颜色
    private String type;// 车型类别
    private String brandDate;// 上牌日期
    private String mileage;// 行驶里程
    private String checkDate;// 年检到期
    private String safetyDate;// 保险到期
    private String maintain;// 保养情况
    private String emission;// 排放标准
    private String source;// 车源
    /**
     * A whole number, so an absent value reads as 0 transfers.
     */
    private int transfer;// 过户次数
    private String remark;// 车辆亮点
    /**
     * Starts false on each new object, so loading data again clears any earlier selection.
     */
    private boolean isSelected;// 收藏编辑时是否选中，仅客户端使用

    public int getSecondHandId() {
        return secondHandId;
    }

    public int getCollectId() {
        return collectId;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public String getTeletextHtml() {
        return teletextHtml;
    }

    public String getParamHtml() {
        return paramHtml;
    }

    public String getGuaranteeHtml() {
        return guaranteeHtml;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public String getSalesRemark() {
        return salesRemark;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public String getNewRemark() {
        return newRemark;
    }

    public String getIntentPrice() {
        return intentPrice;
    }

    public String getCash() {
        return cash;
    }

    public String getIonePrice() {
        return ionePrice;
    }

    public String getItwoPrice() {
        return itwoPrice;
    }

    public String getIthreePrice() {
        return ithreePrice;
    }

    public String getFirstIntegra() {
        return firstIntegra;
    }

    public String getSecondIntegra() {
        return secondIntegra;
    }

    public String getThirdIntegra() {
        return thirdIntegra;
    }

    public String getLocation() {
        return location;
    }

    public String getColor() {
        return color;
    }

    public String getType() {
        return type;
    }

    public String getBrandDate() {
        return brandDate;
    }

    public String getMileage() {
        return mileage;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getSafetyDate() {
        return safetyDate;
    }

    public String getMaintain() {
        return maintain;
    }

    public String getEmission() {
        return emission;
    }

    public String getSource() {
        return source;
    }

    public int getTransfer() {
        return transfer;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Named isSelected while the setter is setIsSelected, so bean tools that pair getX with setX
     * see two different property names here.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
