/*
 * Holds one first-level entry with its id, order index, name, price, scale, insure name and
 * creation date. It also keeps a flat copy of one second-level entry in the two* fields and a list
 * of FinanceInsuranceTwoBean in twos. Every accessor reads or writes a single field, so nothing
 * keeps the flat two* values in step with the twos list. Callers that fill one must fill the other
 * if both are read.
 */
package com.elrirel.luxury.market.bean;

import java.util.ArrayList;

public class FinanceInsuranceOneBean {
    private int oneId;
    /**
     * orderIndex is only stored; no sorting happens here, and an unset value reads as 0.
     */
    private int orderIndex;
    private String name;
    /**
     * price and scale are text, so arithmetic needs parsing first, and that parsing fails on a
     * null or non-numeric value.
     */
    private String price;
    private String scale;
    private int twoId;
    private String twoName;
    private String twoPrice;
    private String twoScale;
    private String insureName;
    /**
     * isTwo is an int rather than a boolean and reads as 0 when never set.
     */
    private int isTwo;
    private String createdDate;
    /**
     * twos holds the list object passed to setTwos, not a copy, and is null until set.
     */
    private ArrayList<FinanceInsuranceTwoBean> twos;

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getIsTwo() {
        return isTwo;
    }

    public void setIsTwo(int isTwo) {
        this.isTwo = isTwo;
    }

    public String getInsureName() {
        return insureName;
    }

    public void setInsureName(String insureName) {
        this.insureName = insureName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getOneId() {
        return oneId;
    }

    public void setOneId(int oneId) {
        this.oneId = oneId;
    }

    public String getTwoName() {
        return twoName;
    }

    public void setTwoName(String twoName) {
        this.twoName = twoName;
    }

    public String getTwoPrice() {
        return twoPrice;
    }

    public void setTwoPrice(String twoPrice) {
        this.twoPrice = twoPrice;
    }

    public String getTwoScale() {
        return twoScale;
    }

    public void setTwoScale(String twoScale) {
        this.twoScale = twoScale;
    }

    public int getTwoId() {
        return twoId;
    }

    public void setTwoId(int twoId) {
        this.twoId = twoId;
    }

    public ArrayList<FinanceInsuranceTwoBean> getTwos() {
        return twos;
    }

    public void setTwos(ArrayList<FinanceInsuranceTwoBean> twos) {
        this.twos = twos;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }
}
