/*
 * Collects the parameters of one order request: an access token, a type with a related id, a
 * quantity, a shopping type, an intention value, an address id and three totals. Every field is
 * set and read on its own, with no checks.
 */
package com.elrirel.luxury.market.bean;

public class OrderListBean {
    private String access_token;
    private int type;

    private int relatedId;

    /**
     * number, shoppingType and intention are ints, so an unset value reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int number;

    private int shoppingType;

    private int intention;

    /**
     * addressId is a String although relatedId is an int, so the two kinds of id are not handled
     * alike.
     */
    private String addressId;
    /**
     * The three totals are text, stored exactly as given, with no rounding, parsing or arithmetic
     * here.
     */
    private String totalIntentPrice;
    private String totalIntegral;
    private String totalPrice;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(int relatedId) {
        this.relatedId = relatedId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getShoppingType() {
        return shoppingType;
    }

    public void setShoppingType(int shoppingType) {
        this.shoppingType = shoppingType;
    }

    public int getIntention() {
        return intention;
    }

    public void setIntention(int intention) {
        this.intention = intention;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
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

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
