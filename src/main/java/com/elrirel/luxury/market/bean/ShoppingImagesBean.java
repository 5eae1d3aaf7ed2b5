/*
 * Read-only category label with an int picture count that reads 0 when absent.
 */
package com.elrirel.luxury.market.bean;

/**
 * 商品图片分类（外观、内饰、空间等）及其图片数。
 */
public class ShoppingImagesBean {
    private String title;// 分类名称
    private int imageNum;// 图片数

    public String getTitle() {
        return title;
    }

    public int getImageNum() {
        return imageNum;
    }
}
