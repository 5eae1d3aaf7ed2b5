/*
 * Holds a car list item used on the home page, in car selection and in favourites. It is
 * Serializable because it is cached with the home data. Prices are kept as the server's numeric
 * strings, so formatting or comparing them needs parsing first. isSelected is client-only state
 * for the favourites edit mode.
 */
package com.elrirel.luxury.market.bean.response;

import java.io.Serializable;

/**
 * 车型列表项（首页主推车型、选车列表、收藏的车型）。随首页数据缓存，所以可序列化。
 * 价格都是服务器给的数字串。
 */
public class SelectCarBean implements Serializable {
    /**
     * commodityId, detailId and financialCarId identify different things; detail screens key on
     * detailId.
     */
    private int commodityId;// 商品id
    private int detailId;// 车型详情id
    private int financialCarId;// 金融车id
    /**
     * Stays 0 outside the favourites list, where no favourite record exists.
     */
    private int collectId;// 收藏id，收藏列表里才有
    /**
     * 1 新车，2 平行进口车。
     */
    private int module;
    /**
     * Any value other than 1, including an unset 0, counts as off sale.
     */
    private int status;// 1 在售，其他为已下架
    private String commodityName;
    private String photoUrl;// 图片，相对路径
    private String teletextHtml;// 图文详情页，相对路径
    private String sellPrice;// 指导价
    /**
     * onePrice and fivePrice give the member price range, for example "100" to "120" shown as a
     * low-to-high span.
     */
    private String onePrice;// 会员价（最低）
    private String fivePrice;// 会员价（最高）
    /**
     * ionePrice and ithreePrice give the points price range, for points users.
     */
    private String ionePrice;// 积分价（最低）
    private String ithreePrice;// 积分价（最高）
    private int collectCount;// 收藏数
    private int paymentCount;// 付款人数
    /**
     * Lives only in memory, so it resets when the list is reloaded.
     */
    private boolean isSelected;// 收藏编辑时是否选中，仅客户端使用

    public int getCommodityId() {
        return commodityId;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getFinancialCarId() {
        return financialCarId;
    }

    public int getCollectId() {
        return collectId;
    }

    public int getModule() {
        return module;
    }

    public int getStatus() {
        return status;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTeletextHtml() {
        return teletextHtml;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getOnePrice() {
        return onePrice;
    }

    public String getFivePrice() {
        return fivePrice;
    }

    public String getIonePrice() {
        return ionePrice;
    }

    public String getIthreePrice() {
        return ithreePrice;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getPaymentCount() {
        return paymentCount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
