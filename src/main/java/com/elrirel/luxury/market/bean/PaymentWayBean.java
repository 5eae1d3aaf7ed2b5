/*
 * First-level payment option: an id, a display value and its list of second-level choices.
 */
package com.elrirel.luxury.market.bean;

import java.util.List;

public class PaymentWayBean {
    private int oneId;
    private String value;
    /**
     * Each child also carries a oneId, and nothing here checks that it equals this bean's oneId.
     */
    private List<PaymentWayTwoBean> twos;

    public int getOneId() {
        return oneId;
    }

    public void setOneId(int oneId) {
        this.oneId = oneId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<PaymentWayTwoBean> getTwos() {
        return twos;
    }

    public void setTwos(List<PaymentWayTwoBean> twos) {
        this.twos = twos;
    }
}
