/*
 * Holds only a car name for one list row, read-only to callers.
 */
package com.elrirel.luxury.market.bean;

/**
 * 夺宝列表项。
 */
public class SnatchBean {
    private String carName;// 车型名称

    public String getCarName() {
        return carName;
    }
}
