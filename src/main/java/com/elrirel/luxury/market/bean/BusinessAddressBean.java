/*
 * Data holder for the outcome of returned or exchanged goods: an int refundStatus, money and
 * points as text, and failure fields for a refusal. Per the class comment, a null object means the
 * goods have not been sent back, so check the reference before calling any getter.
 */
package com.elrirel.luxury.market.bean;

/**
 * 退货/换货寄回后的处理结果（getReturnGoodDetail 的 detail）；null 表示还没寄回
 */
public class BusinessAddressBean {

    private String returnGoodId;
    /**
     * 1 退货中，2 已完成（无金额和积分时为换货成功），3 未通过
     */
    private int refundStatus;
    /**
     * For status 2, price and integra decide the wording: with no amount in either, the record
     * counts as a completed exchange rather than a refund.
     */
    private String price;
    private String integra;
    private String createdDate;
    private String directions;
    private String failure;
    private String failureDescription;

    public String getReturnGoodId() {
        return returnGoodId;
    }

    public void setReturnGoodId(String returnGoodId) {
        this.returnGoodId = returnGoodId;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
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

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDirections() {
        return directions;
    }

    public void setDirections(String directions) {
        this.directions = directions;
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
}
