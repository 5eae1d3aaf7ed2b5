/*
 * Data holder for a city's int id and name. The int id matches the cityId type used in AddressBean
 * and BankBean.
 */
package com.elrirel.luxury.market.bean;

/**
 * 城市：id 和名称
 */
public class CityBean {

    private int cityId;
    private String cityName;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
