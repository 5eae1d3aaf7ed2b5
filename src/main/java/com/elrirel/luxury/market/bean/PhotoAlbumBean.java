/*
 * Groups images into three categories, exterior, space and interior, each with a ProductImageBean
 * list and a separate count.
 */
package com.elrirel.luxury.market.bean;

import java.util.ArrayList;

public class PhotoAlbumBean {
    /**
     * The counts are stored apart from the lists, and setting one never changes the other, so a
     * count of 40 can sit beside a list holding only 10 images.
     */
    private int exteriorCount;
    private int spaceCount;
    private int interiorCount;
    /**
     * Each list is null until its setter runs.
     */
    private ArrayList<ProductImageBean> exteriors;
    private ArrayList<ProductImageBean> spaces;
    private ArrayList<ProductImageBean> interiors;

    public int getExteriorCount() {
        return exteriorCount;
    }

    public void setExteriorCount(int exteriorCount) {
        this.exteriorCount = exteriorCount;
    }

    public int getSpaceCount() {
        return spaceCount;
    }

    public void setSpaceCount(int spaceCount) {
        this.spaceCount = spaceCount;
    }

    public ArrayList<ProductImageBean> getExteriors() {
        return exteriors;
    }

    public void setExteriors(ArrayList<ProductImageBean> exteriors) {
        this.exteriors = exteriors;
    }

    public ArrayList<ProductImageBean> getSpaces() {
        return spaces;
    }

    public void setSpaces(ArrayList<ProductImageBean> spaces) {
        this.spaces = spaces;
    }

    public ArrayList<ProductImageBean> getInteriors() {
        return interiors;
    }

    public void setInteriors(ArrayList<ProductImageBean> interiors) {
        this.interiors = interiors;
    }

    /**
     * Same plain pattern as the other counts; it only sits apart from them in member order.
     */
    public int getInteriorCount() {
        return interiorCount;
    }

    public void setInteriorCount(int interiorCount) {
        this.interiorCount = interiorCount;
    }
}
