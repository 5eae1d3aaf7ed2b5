/*
 * Describes one second-level compute option, linked to its parent through carComputeOneId. It
 * carries its own id, name, price, scale, default flag and order index. The link is a plain int,
 * so the parent is found by matching ids rather than held as a reference.
 */
package com.elrirel.luxury.market.bean;

public class CarComputesSecondBean {

    private int carComputeOneId;
    private int carComputeTwoId;
    private String carComputeTwoName;
    /**
     * isDefault is an int flag; nothing here ensures that only one option in a list has it set.
     */
    private int isDefault;
    private int orderIndex;
    /**
     * Price and scale are strings, so they must be parsed before use in a calculation.
     */
    private String carComputeTwoPrice;
    private String scaleTwo;

    public int getCarComputeOneId() {
        return carComputeOneId;
    }

    public void setCarComputeOneId(int carComputeOneId) {
        this.carComputeOneId = carComputeOneId;
    }

    public int getCarComputeTwoId() {
        return carComputeTwoId;
    }

    public void setCarComputeTwoId(int carComputeTwoId) {
        this.carComputeTwoId = carComputeTwoId;
    }

    public String getCarComputeTwoName() {
        return carComputeTwoName;
    }

    public void setCarComputeTwoName(String carComputeTwoName) {
        this.carComputeTwoName = carComputeTwoName;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getCarComputeTwoPrice() {
        return carComputeTwoPrice;
    }

    public void setCarComputeTwoPrice(String carComputeTwoPrice) {
        this.carComputeTwoPrice = carComputeTwoPrice;
    }

    public String getScaleTwo() {
        return scaleTwo;
    }

    public void setScaleTwo(String scaleTwo) {
        this.scaleTwo = scaleTwo;
    }
}
