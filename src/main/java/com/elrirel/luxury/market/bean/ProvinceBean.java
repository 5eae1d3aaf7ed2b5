/*
 * Read-only province id and name pair; an absent id reads as 0.
 */
package com.elrirel.luxury.market.bean;

/**
 * 省份：id 和名称
 */
public class ProvinceBean {

    private int provinceId;
    private String provinceName;

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
