/*
 * Data holder for a district's int id and name. The id type differs from AddressBean, which keeps
 * districtId as a String.
 */
package com.elrirel.luxury.market.bean;

/**
 * 区县：id 和名称
 */
public class AreaBean {

    private int districtId;
    private String districtName;

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
