/*
 * Holds one image payload as a totalCount and three ProductImageBean lists, each set and read
 * independently.
 */
package com.elrirel.luxury.market.bean;

import java.util.ArrayList;

public class ProductImageJsonBean {
    /**
     * Independent of the list sizes; nothing here keeps it equal to their sum.
     */
    private int totalCount;
    /**
     * All three lists share one element type, so the field name is the only category marker, and
     * any of them may be null.
     */
    private ArrayList<ProductImageBean> albums;
    private ArrayList<ProductImageBean> pictureAlbums;
    private ArrayList<ProductImageBean> commidutyAlbums;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ArrayList<ProductImageBean> getCommidutyAlbums() {
        return commidutyAlbums;
    }

    public void setCommidutyAlbums(ArrayList<ProductImageBean> commidutyAlbums) {
        this.commidutyAlbums = commidutyAlbums;
    }

    public ArrayList<ProductImageBean> getAlbums() {
        return albums;
    }

    public void setAlbums(ArrayList<ProductImageBean> albums) {
        this.albums = albums;
    }

    public ArrayList<ProductImageBean> getPictureAlbums() {
        return pictureAlbums;
    }

    public void setPictureAlbums(ArrayList<ProductImageBean> pictureAlbums) {
        this.pictureAlbums = pictureAlbums;
    }

}
