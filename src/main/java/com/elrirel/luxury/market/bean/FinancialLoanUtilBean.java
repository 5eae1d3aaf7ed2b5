/*
 * Pairs an int id with a text value; FinancialLoanJsonBean uses it for its loans, plans and vouchs
 * lists.
 */
package com.elrirel.luxury.market.bean;

public class FinancialLoanUtilBean {
    private int utilId;
    private String value;

    public int getUtilId() {
        return utilId;
    }

    public void setUtilId(int utilId) {
        this.utilId = utilId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
