/*
 * Holds the relative path of one picture in a product album, read-only to callers.
 */
package com.elrirel.luxury.market.bean;

/**
 * 商品相册里的一张图片。
 */
public class ProductImageBean {
    private String photoUrl;// 图片，相对路径

    public String getPhotoUrl() {
        return photoUrl;
    }
}
