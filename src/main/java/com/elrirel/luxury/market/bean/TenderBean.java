/*
 * Holds one tender entry as three strings (a nickname, a price and a creation date) with plain
 * accessors, and implements Serializable so an instance can be serialized whole.
 */
package com.elrirel.luxury.market.bean;

import java.io.Serializable;

public class TenderBean implements Serializable {

    private String nickName;
    /**
     * The price is text, so any sum or comparison must parse it first; unset fields stay null.
     */
    private String tenderPrice;
    private String createdDate;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTenderPrice() {
        return tenderPrice;
    }

    public void setTenderPrice(String tenderPrice) {
        this.tenderPrice = tenderPrice;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
