/*
 * Holds one read-only name for a pending-result list row.
 */
package com.elrirel.luxury.market.bean;

/**
 * 待揭晓列表项。
 */
public class TobeUnveilBean {
    private String name;// 车款名称

    public String getName() {
        return name;
    }
}
