/*
 * Holds the single encrypted order body sent when placing a recharge order.
 */
package com.elrirel.luxury.market.bean.request;

/**
 * 充值下单请求体（微信统一下单、支付宝下单共用）。
 */
public class PaymentOrderBean {
    /**
     * 订单内容，调用方传入已加密的 JSON 文本。
     */
    private String body;

    public void setBody(String body) {
        this.body = body;
    }
}
