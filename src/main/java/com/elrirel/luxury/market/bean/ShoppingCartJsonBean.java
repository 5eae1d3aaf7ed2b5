/*
 * Serializable container that splits cart contents into nine ShoppingCartBean lists by category,
 * plus a totalCount. Each list is set and read independently, and the getters return the stored
 * list itself.
 */
package com.elrirel.luxury.market.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Has no serialVersionUID, so the JVM derives one from the fields and any field change alters it;
 * Java serialization also throws NotSerializableException if a list element's class is not
 * serializable.
 */
public class ShoppingCartJsonBean implements Serializable {
    /**
     * Stored apart from the nine lists; nothing here keeps it equal to their combined size.
     */
    private int totalCount;
    /**
     * All lists share ShoppingCartBean, so the field name alone marks the category, and each stays
     * null until set.
     */
    private ArrayList<ShoppingCartBean> gifts;
    private ArrayList<ShoppingCartBean> cars;
    private ArrayList<ShoppingCartBean> hands;
    private ArrayList<ShoppingCartBean> integras;
    private ArrayList<ShoppingCartBean> groupBuys;
    private ArrayList<ShoppingCartBean> financials;

    private ArrayList<ShoppingCartBean> inletCommoditys;//进口
    private ArrayList<ShoppingCartBean> newCommoditys;//新车
    /**
     * Same element type as the two lists above it.
     */
    private ArrayList<ShoppingCartBean> hmgCommoditys;

    /**
     * Returns the live list, so edits made by the caller change this bean's contents.
     */
    public ArrayList<ShoppingCartBean> getHmgCommoditys() {
        return hmgCommoditys;
    }

    public void setHmgCommoditys(ArrayList<ShoppingCartBean> hmgCommoditys) {
        this.hmgCommoditys = hmgCommoditys;
    }

    public ArrayList<ShoppingCartBean> getNewCommoditys() {
        return newCommoditys;
    }

    public void setNewCommoditys(ArrayList<ShoppingCartBean> newCommoditys) {
        this.newCommoditys = newCommoditys;
    }

    public ArrayList<ShoppingCartBean> getInletCommoditys() {
        return inletCommoditys;
    }

    public void setInletCommoditys(ArrayList<ShoppingCartBean> inletCommoditys) {
        this.inletCommoditys = inletCommoditys;
    }

    public ArrayList<ShoppingCartBean> getGifts() {
        return gifts;
    }

    public void setGifts(ArrayList<ShoppingCartBean> gifts) {
        this.gifts = gifts;
    }

    public ArrayList<ShoppingCartBean> getCars() {
        return cars;
    }

    public void setCars(ArrayList<ShoppingCartBean> cars) {
        this.cars = cars;
    }

    public ArrayList<ShoppingCartBean> getHands() {
        return hands;
    }

    public void setHands(ArrayList<ShoppingCartBean> hands) {
        this.hands = hands;
    }

    public ArrayList<ShoppingCartBean> getIntegras() {
        return integras;
    }

    public void setIntegras(ArrayList<ShoppingCartBean> integras) {
        this.integras = integras;
    }

    public ArrayList<ShoppingCartBean> getGroupBuys() {
        return groupBuys;
    }

    public void setGroupBuys(ArrayList<ShoppingCartBean> groupBuys) {
        this.groupBuys = groupBuys;
    }

    public ArrayList<ShoppingCartBean> getFinancials() {
        return financials;
    }

    public void setFinancials(ArrayList<ShoppingCartBean> financials) {
        this.financials = financials;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
