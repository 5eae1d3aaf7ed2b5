/*
 * Holds a single name that a caller sets and reads back for one list row.
 */
package com.elrirel.luxury.market.bean;

/**
 * 夺宝记录 / 晒单记录的一行。
 */
public class SnatchRecordBean {
    private String name;// 名称

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
