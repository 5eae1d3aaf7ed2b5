/*
 * Describes one recommended item: a drawable resource id, a reason, content lines, two int flags
 * and a credit card name.
 */
package com.elrirel.luxury.market.bean;

import java.util.ArrayList;

public class RecommendBean {
    /**
     * An int resource reference that reads 0 when unset, and 0 is never a valid Android resource
     * id.
     */
    private int drawableId;
    private String reason;
    private ArrayList<String> contents;
    /**
     * isRecommend and isGift are ints rather than booleans, so any value, not only 0 or 1, can be
     * stored; nothing here restricts them.
     */
    private int isRecommend;
    private int isGift;
    private String creditCardName;

    public String getCreditCardName() {
        return creditCardName;
    }

    public void setCreditCardName(String creditCardName) {
        this.creditCardName = creditCardName;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public ArrayList<String> getContents() {
        return contents;
    }

    public void setContents(ArrayList<String> contents) {
        this.contents = contents;
    }

}
