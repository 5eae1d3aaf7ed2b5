/*
 * Holds one search result as four ShoppingCartBean lists: gifts, cars, commodities and hands.
 */
package com.elrirel.luxury.market.bean;

import java.util.ArrayList;

public class SearchResultBean {
    /**
     * All four lists share the element type, so the field name is the only thing marking a
     * category; each stays null until set.
     */
    private ArrayList<ShoppingCartBean> gifts;
    private ArrayList<ShoppingCartBean> cars;
    private ArrayList<ShoppingCartBean> commodities;
    private ArrayList<ShoppingCartBean> hands;

    public ArrayList<ShoppingCartBean> getCommodities() {
        return commodities;
    }

    public void setCommodities(ArrayList<ShoppingCartBean> commodities) {
        this.commodities = commodities;
    }

    public ArrayList<ShoppingCartBean> getHands() {
        return hands;
    }

    public void setHands(ArrayList<ShoppingCartBean> hands) {
        this.hands = hands;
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

}
