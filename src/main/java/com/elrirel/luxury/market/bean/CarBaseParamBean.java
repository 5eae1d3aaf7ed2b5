/*
 * Holds one parameter row: a title, its content text and an int status, each with a plain getter
 * and setter.
 */
package com.elrirel.luxury.market.bean;

public class CarBaseParamBean {

    /**
     * paramStatus is a bare int whose values are not defined here; it reads 0 until set.
     */
    private int paramStatus;
    private String contentTitle;
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getParamStatus() {
        return paramStatus;
    }

    public void setParamStatus(int paramStatus) {
        this.paramStatus = paramStatus;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }
}
