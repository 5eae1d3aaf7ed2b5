/*
 * Describes one photo slot for an upload: its type, an int flag and the image URL, each with a
 * plain getter and setter.
 */
package com.elrirel.luxury.market.bean;

public class UploadPhotoTypeBean {
    private String photoType;
    /**
     * An int rather than a boolean; it reads 0 until set, and this class gives no meaning to other
     * values.
     */
    private int must;
    private String imageUrl;

    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public int getMust() {
        return must;
    }

    public void setMust(int must) {
        this.must = must;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
