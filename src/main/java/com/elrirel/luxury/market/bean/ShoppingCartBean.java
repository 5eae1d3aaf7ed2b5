/*
 * Flat record shared by cart entries, order rows and search results, so most fields are filled by
 * only one endpoint and stay 0 or null elsewhere. Each kind of item has its own id field
 * (commodity, detail, used car, instalment car, gift, points item), so a caller chooses which one
 * to read from the category it already knows. Prices and points are strings and must be parsed
 * before any sum or comparison. A few setters let the cart and order screens change quantity,
 * buying mode, pickup place, order state and totals locally.
 */
package com.elrirel.luxury.market.bean;

import java.io.Serializable;

/**
 * 购物车条目，也是订单列表、搜索结果里的商品项（各接口只填其中一部分）。
 * 订单列表点开详情时放进 Intent，所以可序列化。价格、积分都是服务器给的数字串。
 */
public class ShoppingCartBean implements Serializable {
    /**
     * Identifies the cart row itself, apart from the item id fields that follow.
     */
    private int scId;// 购物车条目id
    private int typeId;// 所属分类（订单类型），详情页返回时回写
    private int module;// 搜索结果：1 新车 2 平行进口车
    /**
     * Id fields that were not filled read 0, so 0 here means the row did not come with a commodity
     * id.
     */
    private int commodityId;// 商品id
    private int detailId;// 商品详情（款式）id
    private int secondHandId;// 二手车id
    private int financialCarId;// 超值分期购车id
    private int giftsId;// 礼品id
    private int integraId;// 积分商品id
    /**
     * The display name sits in commodityName, giftsName, integraName or title depending on the
     * kind of row, so display code must choose by kind and handle the others being null.
     */
    private String commodityName;// 商品名称
    private String giftsName;// 礼品名称
    private String integraName;// 积分商品名称
    private String title;// 团购标题
    private String photoUrl;// 图片，相对路径
    private String teletextHtml;// 图文详情页，相对路径
    private String oneContent;// 规格一
    private String twoContent;// 规格二
    private String threeContent;// 规格三
    private String remark;// 备注
    /**
     * An absent status reads 0 and therefore counts as off sale.
     */
    private int status;// 商品状态：1 在售，其他为已下架
    private int isBuy;// 1 已购买
    /**
     * Cart quantity, separate from orderNumber, which holds the quantity on an order row.
     */
    private int number;// 购物车里的数量
    /**
     * Starts at 0, which is neither mode, until the server or setShoppingType provides one.
     */
    private int shoppingType;// 购买方式：1 积分价 2 会员价
    /**
     * businessId has no setter, so choosing a pickup place through the setters changes addressId
     * and businessName but leaves businessId as it was loaded.
     */
    private int addressId;// 选中的提车地点id，0 为未选
    private String businessName;// 提车商家名称
    private String businessId;// 商家id
    private int collectCount;// 收藏数
    private int paymentCount;// 付款人数
    private String salesPrice;// 售价
    private String originalPrice;// 原价
    private String intentPrice;// 意向金
    private String integralPrice;// 积分价
    private String integralSellPrice;// 积分售价
    private String cash;// 积分价里的现金部分
    private String integra;// 积分价里的积分部分
    private String firstIntegra;// 一级会员积分
    private String secondIntegra;// 二级会员积分
    private String thirdIntegra;// 三级会员积分
    /**
     * Five member price tiers but only three points price tiers and three level points amounts, so
     * users at levels four and five have no matching points value here.
     */
    private String onePrice;// 一级会员价
    private String twoPrice;// 二级会员价
    private String threePrice;// 三级会员价
    private String fourPrice;// 四级会员价
    private String fivePrice;// 五级会员价
    private String ionePrice;// 一级积分价
    private String itwoPrice;// 二级积分价
    private String ithreePrice;// 三级积分价
    private String orderNo;// 订单号
    private int orderNumber;// 订单里的购买数量
    /**
     * Has a setter, so a screen can move an order to a new state locally without reloading the
     * list.
     */
    private int orderStatus;// 订单状态：19 待付款 20 待完成 21 交易成功 23 等待发货 24 等待收货 99 交易失败
    /**
     * Relevant only on a failed order; the default 0 names neither failure type.
     */
    private int styleType;// 交易失败的类型：1 退款 2 关闭
    /**
     * One field carries two meanings, review state on ordinary orders and refund state on
     * group-buy orders, so readers must check which kind of order they have before reading 0 or 1.
     */
    private int isAdd;// 0 未评价 1 已评价；团购时 0 正常 1 退款
    private String relatedId;// 关联商品id
    private String participateId;// 团购报名id
    /**
     * totalPrice and totalIntegral have setters for local recalculation, but totalIntentPrice does
     * not, so it keeps its loaded value.
     */
    private String totalPrice;// 订单总价
    private String totalIntentPrice;// 订单需付金额
    private String totalIntegral;// 订单需付积分
    private String logisticsNo;// 物流公司编号
    private String waybillNumber;// 运单号
    /**
     * Starts false; the getter isSelected and the setter setIsSelected look like two different
     * properties to bean-property tools.
     */
    private boolean isSelected;// 购物车里是否选中，仅客户端使用

    public int getScId() {
        return scId;
    }

    /**
     * There is no matching getter, so the value can be written back here but not read through this
     * class.
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getModule() {
        return module;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getSecondHandId() {
        return secondHandId;
    }

    public int getFinancialCarId() {
        return financialCarId;
    }

    public int getGiftsId() {
        return giftsId;
    }

    public int getIntegraId() {
        return integraId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getGiftsName() {
        return giftsName;
    }

    public String getIntegraName() {
        return integraName;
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

    public String getTeletextHtml() {
        return teletextHtml;
    }

    public String getOneContent() {
        return oneContent;
    }

    public String getTwoContent() {
        return twoContent;
    }

    public String getThreeContent() {
        return threeContent;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getShoppingType() {
        return shoppingType;
    }

    public void setShoppingType(int shoppingType) {
        this.shoppingType = shoppingType;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getPaymentCount() {
        return paymentCount;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getIntentPrice() {
        return intentPrice;
    }

    public String getIntegralPrice() {
        return integralPrice;
    }

    public String getIntegralSellPrice() {
        return integralSellPrice;
    }

    public String getCash() {
        return cash;
    }

    public String getIntegra() {
        return integra;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getStyleType() {
        return styleType;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public String getParticipateId() {
        return participateId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalIntentPrice() {
        return totalIntentPrice;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
