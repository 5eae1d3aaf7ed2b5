/*
 * Read-only name, address and phone of one vehicle office, all as display strings with no parsing
 * or checking.
 */
package com.elrirel.luxury.market.bean;

/**
 * 车管所。
 */
public class VehicleOfficeBean {
    private String vehicleName;// 车管所名称
    private String location;// 地址
    private String phone;// 电话

    public String getVehicleName() {
        return vehicleName;
    }

    public String getLocation() {
        return location;
    }

    public String getPhone() {
        return phone;
    }
}
