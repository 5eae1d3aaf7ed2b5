/*
 * Carries one vehicle model's ids, names, page paths, color lists, counts and a tiered table of
 * price and points strings. Most fields have getters only; the only setters are for detailId,
 * collectCount and isSelect. Serializable works because every field is a primitive, a String or an
 * ArrayList of String.
 */
package com.elrirel.luxury.market.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 车型（款式）详情：商品详情接口的 detail，也是款式下的车型列表项。放进 Bundle 传给详情页签，
 * 所以可序列化。价格、积分都是服务器给的数字串。
 */
public class ProductDetailBean implements Serializable {
    /**
     * The only id with a setter; commodityId, styleId and seriesId read 0 unless filled without
     * setters.
     */
    private int detailId;// 车型详情id
    private int commodityId;// 商品id
    private int styleId;// 所属款式id
    private int seriesId;// 车系id
    private String brandName;// 品牌名
    private String seriesName;// 车系名
    private String commodityName;// 车型名称
    private String vehicleInfo;// 车辆简介
    private String photoUrl;// 主图，相对路径
    private String paramHtml;// 参数配置页，相对路径
    private String teletextHtml;// 图文详情页，相对路径
    private String typeHtml;// 分期购说明页，相对路径
    private String value;// 分期购标题
    /**
     * Declared as ArrayList so the field type itself is Serializable. It stays null if never
     * filled, so check before iterating.
     */
    private ArrayList<String> facadeColors;// 外观颜色，如 "#ff0000"
    private ArrayList<String> trimColors;// 内饰颜色
    private int sellCount;// 年销量
    private int albumCount;// 图片数
    /**
     * Has a setter but no getter, so the count can be updated but not read back through this
     * class.
     */
    private int collectCount;// 收藏数
    private String sellPrice;// 指导价
    private String intentPrice;// 意向金
    /**
     * The tier prices are strings, so choosing a tier or doing any math means parsing first. For
     * example, new BigDecimal("1000.50") keeps the cents exact.
     */
    private String onePrice;// 一级会员价
    private String twoPrice;// 二级会员价
    private String threePrice;// 三级会员价
    private String fourPrice;// 四级会员价
    private String fivePrice;// 五级会员价
    private String ionePrice;// 一级积分价
    private String itwoPrice;// 二级积分价
    private String ithreePrice;// 三级积分价
    private String cash;// 积分价里的现金部分
    private String firstIntegra;// 一级会员积分
    private String secondIntegra;// 二级会员积分
    private String thirdIntegra;// 三级会员积分
    /**
     * Client-only state, yet it is still written out with the object because it is not marked
     * transient; it starts false.
     */
    private boolean isSelect;// 车型列表里是否选中，仅客户端使用

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public int getStyleId() {
        return styleId;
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

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getParamHtml() {
        return paramHtml;
    }

    public String getTeletextHtml() {
        return teletextHtml;
    }

    public String getTypeHtml() {
        return typeHtml;
    }

    public String getValue() {
        return value;
    }

    public ArrayList<String> getFacadeColors() {
        return facadeColors;
    }

    public ArrayList<String> getTrimColors() {
        return trimColors;
    }

    public int getSellCount() {
        return sellCount;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getIntentPrice() {
        return intentPrice;
    }

    public String getOnePrice() {
        return onePrice;
    }

    public String getTwoPrice() {
        return twoPrice;
    }

    public String getThreePrice() {
        return threePrice;
    }

    public String getFourPrice() {
        return fourPrice;
    }

    public String getFivePrice() {
        return fivePrice;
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

    public String getCash() {
        return cash;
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

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Changes only the local flag; the commodity data stays untouched.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
