package com.elrirel.luxury.market.bean;

import java.io.Serializable;

/**
 * 订单详情（order/get_order_detail 的 detail，下单成功返回的 orderDetail 列表项）。
 * 在订单详情、确认订单、支付页之间用 Intent 传递，所以可序列化。金额都是服务器给的数字串。
 */
public class OrderDetailBean implements Serializable {
    private String orderNo;// 订单号
    /**
     * 订单类型：1 新车 2 平行进口车 3 二手车 4 礼品 5 积分商品 6 超值分期购 7 团购。
     */
    private int type;
    private String typeName;// 类型名称
    /**
     * 订单状态：19 待付款 20 待完成 21 交易成功 23 等待发货 24 等待收货 99 交易失败。
     */
    private int status;
    private int isAdd;// 0 未评价 1 已评价（可追加评价）；团购时 0 正常 1 退款
    private int shoppingType;// 购买方式：1 积分价 2 会员价
    private int payMode;// 支付方式：1 银联 2 微信 3 支付宝 4 钱包余额
    private int styleType;// 交易失败的类型：1 退款 2 关闭
    private int akType;// 售后类型，0 为没有售后
    private int akStatus;// 售后状态
    private int rStatus;// 退货状态
    private String relatedId;// 关联商品id
    private String relatedName;// 关联商品名称
    private String commodityName;
    private int number;// 购买数量
    private String totalPrice;// 总价
    private String totalIntentPrice;// 需付金额
    private String totalIntegral;// 需付积分
    private String remark;
    private String realName;// 联系人
    private String phoneNo;// 联系电话
    private String address;// 收货或提车地址
    private String createdDate;// 下单时间
    private String commodityDemand;// 购车表单信息
    private String logisticsNo;// 物流公司编号
    private String waybillNumber;// 运单号

    public String getOrderNo() {
        return orderNo;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getStatus() {
        return status;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public int getShoppingType() {
        return shoppingType;
    }

    public int getPayMode() {
        return payMode;
    }

    public int getStyleType() {
        return styleType;
    }

    public int getAkType() {
        return akType;
    }

    public int getAkStatus() {
        return akStatus;
    }

    public int getrStatus() {
        return rStatus;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public String getRelatedName() {
        return relatedName;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public int getNumber() {
        return number;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalIntentPrice() {
        return totalIntentPrice;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public String getRemark() {
        return remark;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getAddress() {
        return address;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCommodityDemand() {
        return commodityDemand;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }
}
