/*
 * Second-level payment choice: its own twoId, the oneId of its parent level, a display value and a
 * price kept as text.
 */
package com.elrirel.luxury.market.bean;

public class PaymentWayTwoBean {
    private String value;
    private int oneId;
    private int twoId;
    /**
     * Stored and returned without parsing, so an empty or malformed price passes through
     * unchanged.
     */
    private String price;

    public int getTwoId() {
        return twoId;
    }

    public void setTwoId(int twoId) {
        this.twoId = twoId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getOneId() {
        return oneId;
    }

    public void setOneId(int oneId) {
        this.oneId = oneId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
