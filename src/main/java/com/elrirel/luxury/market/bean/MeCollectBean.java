/*
 * Groups a user's collected items into seven separate lists, each typed to its own bean, exposed
 * only through setters that store the given list and getters that return that same reference.
 */
package com.elrirel.luxury.market.bean;

import com.elrirel.luxury.market.bean.response.NewsBean;
import com.elrirel.luxury.market.bean.response.SelectCarBean;

import java.util.ArrayList;

public class MeCollectBean {
    /**
     * Every list stays null until its setter runs, so callers null-check before iterating.
     */
    private ArrayList<SelectCarBean> commoditys;
    private ArrayList<BoutiqueBean> gifts;
    private ArrayList<NewsBean> news;
    private ArrayList<SecondHandDetailBean> hands;
    private ArrayList<GroupPurchaseBean> buys;
    private ArrayList<FinancialCarBean> cars;
    /**
     * hands and integras hold detail-level beans, while gifts holds BoutiqueBean, so a boutique
     * list and a boutique-detail list are not interchangeable.
     */
    private ArrayList<BoutiqueDetailBean> integras;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public ArrayList<SelectCarBean> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(ArrayList<SelectCarBean> commoditys) {
        this.commoditys = commoditys;
    }

    public ArrayList<BoutiqueBean> getGifts() {
        return gifts;
    }

    public void setGifts(ArrayList<BoutiqueBean> gifts) {
        this.gifts = gifts;
    }

    public ArrayList<NewsBean> getNews() {
        return news;
    }

    public void setNews(ArrayList<NewsBean> news) {
        this.news = news;
    }

    public ArrayList<SecondHandDetailBean> getHands() {
        return hands;
    }

    public void setHands(ArrayList<SecondHandDetailBean> hands) {
        this.hands = hands;
    }

    public ArrayList<GroupPurchaseBean> getBuys() {
        return buys;
    }

    public void setBuys(ArrayList<GroupPurchaseBean> buys) {
        this.buys = buys;
    }

    public ArrayList<FinancialCarBean> getCars() {
        return cars;
    }

    public void setCars(ArrayList<FinancialCarBean> cars) {
        this.cars = cars;
    }

    public ArrayList<BoutiqueDetailBean> getIntegras() {
        return integras;
    }

    public void setIntegras(ArrayList<BoutiqueDetailBean> integras) {
        this.integras = integras;
    }
}
