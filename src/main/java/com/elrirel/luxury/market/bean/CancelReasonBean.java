/*
 * Data holder for one cancellation reason offered for choice: an int reasonId and the reason text.
 */
package com.elrirel.luxury.market.bean;

/**
 * 取消购车的可选原因
 */
public class CancelReasonBean {

    private int reasonId;
    private String reason;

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
}
