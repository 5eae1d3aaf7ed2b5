/*
 * Holds the answer to a recharge order. Only one of the two field groups is filled, depending on
 * which payment channel was asked for.
 */
package com.elrirel.luxury.market.bean.response;

/**
 * 充值下单的返回：微信下单时是调起微信支付的参数，支付宝下单时只有 orderInfo。
 */
public class PaymentInfoBean {
    // 微信支付参数，原样交给 PayReq
    private String appid;
    private String partnerid;// 商户号
    private String prepayid;// 预支付交易会话id
    private String noncestr;
    /**
     * The timestamp is a String as the server sends it, ready to pass on without conversion.
     */
    private String timestamp;
    /**
     * The server signs the parameters above, so they must be passed on unchanged or the signature
     * will no longer match.
     */
    private String sign;
    /**
     * 支付宝：已签名的订单串，原样交给 PayTask.pay。
     */
    private String orderInfo;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
