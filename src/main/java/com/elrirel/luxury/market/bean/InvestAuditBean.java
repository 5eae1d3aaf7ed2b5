/*
 * Plain mutable holder for one audit record: content text, an int state and a date kept as a
 * string, with no parsing or validation.
 */
package com.elrirel.luxury.market.bean;

public class InvestAuditBean {
    private String auditContent;
    /**
     * Reads 0 when never set; no state codes are defined here.
     */
    private int auditState;
    private String auditDate;

    public String getAuditContent() {
        return auditContent;
    }

    public void setAuditContent(String auditContent) {
        this.auditContent = auditContent;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public String getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }
}
