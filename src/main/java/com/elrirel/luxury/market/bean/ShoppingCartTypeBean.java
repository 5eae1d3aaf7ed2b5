/*
 * Groups cart items under one category with its id and name, all set through setters. Java
 * serialization walks the list, so every element, and any field later added to ShoppingCartBean,
 * must itself be serializable for the Intent hand-off to work.
 */
package com.elrirel.luxury.market.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 购物车里的一个分类及其商品，客户端按分类组装。随 Intent 传给购物车页，所以可序列化。
 */
public class ShoppingCartTypeBean implements Serializable {
    /**
     * 分类：1 新车 2 平行进口车 3 二手车 4 礼品 5 积分商品 6 超值分期购。
     */
    private int typeId;
    private String type;// 分类名称
    /**
     * Iterating without a null check throws NullPointerException.
     */
    private ArrayList<ShoppingCartBean> shoppingCarts;// 可能为 null

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<ShoppingCartBean> getShoppingCarts() {
        return shoppingCarts;
    }

    public void setShoppingCarts(ArrayList<ShoppingCartBean> shoppingCarts) {
        this.shoppingCarts = shoppingCarts;
    }
}
