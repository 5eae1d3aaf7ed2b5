/*
 * Data holder for a cancelled car purchase. Review status and refund status are separate int
 * codes, so a record with status 1 still needs refundStatus to tell success (1), a failed review
 * needing a new request (2) or a refund in progress (3). On failure, failure and
 * failureDescription give the reason. On success, totalIntentPrice and totalIntegral give the
 * returned deposit and points as text.
 */
package com.elrirel.luxury.market.bean;

/**
 * 取消购车申请：审核状态、退款状态、原因和退款金额
 */
public class CancelCarBean {

    /**
     * An int id, unlike the String afterId of AfterMarketBean, so an unset id reads as 0.
     */
    private int cancelCarId;
    private int status; // 0 待审核，1 已审核
    /**
     * The order differs from AfterMarketBean, where 1 means in progress and 3 means refused, so
     * the two codes cannot share handling.
     */
    private int refundStatus; // 1 退款成功，2 审核失败待重新申请，3 退款中
    private int reasonId;
    private String reason;
    private String directions; // 相关说明
    private String failure; // 审核失败原因
    private String failureDescription;
    private String totalIntentPrice; // 退还意向金
    private String totalIntegral; // 退还积分
    private String createdDate;

    public int getCancelCarId() {
        return cancelCarId;
    }

    public void setCancelCarId(int cancelCarId) {
        this.cancelCarId = cancelCarId;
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

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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

    public String getTotalIntentPrice() {
        return totalIntentPrice;
    }

    public void setTotalIntentPrice(String totalIntentPrice) {
        this.totalIntentPrice = totalIntentPrice;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
