/*
 * Describes one first-level compute item: name, id, price, scale, ordering index, type, int flags,
 * and creation and update dates. It also holds a list of CarComputesSecondBean entries. Each
 * second-level entry carries its own carComputeOneId, but nothing here checks that it matches this
 * item's id or fills the list from it.
 */
package com.elrirel.luxury.market.bean;

import java.util.ArrayList;

public class CarComputesBean {

    private String carComputeOneName;
    private int carComputeOneId;

    /**
     * Price, scale and both dates are kept as strings, so arithmetic or date comparison needs
     * parsing first.
     */
    private String carComputeOnePrice;
    private String createdDate;
    /**
     * isBasic, isEconomic and isTwo are ints rather than booleans, so any value beyond 0 and 1 is
     * stored as given.
     */
    private int isBasic;
    private int isEconomic;
    private int isTwo;
    private String scaleOne;
    /**
     * orderIndex is only stored; this class does not sort the items or the child list by it.
     */
    private int orderIndex;
    private int type;
    private String updatedDate;

    /**
     * The list is null until set, and the getter hands back the stored list itself rather than a
     * copy.
     */
    private ArrayList<CarComputesSecondBean> two;

    public String getCarComputeOneName() {
        return carComputeOneName;
    }

    public void setCarComputeOneName(String carComputeOneName) {
        this.carComputeOneName = carComputeOneName;
    }

    public int getCarComputeOneId() {
        return carComputeOneId;
    }

    public void setCarComputeOneId(int carComputeOneId) {
        this.carComputeOneId = carComputeOneId;
    }

    public String getCarComputeOnePrice() {
        return carComputeOnePrice;
    }

    public void setCarComputeOnePrice(String carComputeOnePrice) {
        this.carComputeOnePrice = carComputeOnePrice;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getIsBasic() {
        return isBasic;
    }

    public void setIsBasic(int isBasic) {
        this.isBasic = isBasic;
    }

    public int getIsEconomic() {
        return isEconomic;
    }

    public void setIsEconomic(int isEconomic) {
        this.isEconomic = isEconomic;
    }

    public int getIsTwo() {
        return isTwo;
    }

    public void setIsTwo(int isTwo) {
        this.isTwo = isTwo;
    }

    public String getScaleOne() {
        return scaleOne;
    }

    public void setScaleOne(String scaleOne) {
        this.scaleOne = scaleOne;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public ArrayList<CarComputesSecondBean> getTwo() {
        return two;
    }

    public void setTwo(ArrayList<CarComputesSecondBean> two) {
        this.two = two;
    }
}
