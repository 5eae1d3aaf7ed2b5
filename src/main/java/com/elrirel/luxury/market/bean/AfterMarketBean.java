/*
 * Data holder for one after-sales request. It pairs the request type with a review status and a
 * separate refund status. The two statuses are independent int codes, so a reviewed request with
 * status 1 still needs refundStatus to say whether money is pending, paid or refused. failure and
 * failureDescription explain a refusal, and price and integra hold the refunded amounts as text.
 */
package com.elrirel.luxury.market.bean;

/**
 * 售后申请：类型（1 退款，2 退货退款，3 换货）、审核状态和退款结果
 */
public class AfterMarketBean {

    private String afterId;
    /**
     * An int that is never set stays 0, which matches none of the documented types 1 to 3.
     */
    private int type;
    /**
     * 0 待审核，1 已审核
     */
    private int status;
    /**
     * 1 退款中，2 已退款，3 未通过
     */
    private int refundStatus;
    private String failure; // 未通过原因
    private String failureDescription;
    private String createdDate;
    /**
     * Kept as text, so the amount is shown as received with no float rounding.
     */
    private String price; // 退款金额
    private String integra; // 退还积分
    private String directions; // 退款说明

    public String getAfterId() {
        return afterId;
    }

    public void setAfterId(String afterId) {
        this.afterId = afterId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getFailure() {
        return failure;
    }

    public void setFailure(String failure) {
        this.failure = failure;
    }

    public String getFailureDescription() {
        return failureDescription;
    }

    public void setFailureDescription(String failureDescription) {
        this.failureDescription = failureDescription;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIntegra() {
        return integra;
    }

    public void setIntegra(String integra) {
        this.integra = integra;
    }

    public String getDirections() {
        return directions;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }
}
