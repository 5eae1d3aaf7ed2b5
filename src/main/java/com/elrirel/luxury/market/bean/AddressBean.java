/*
 * Serializable data holder for a delivery address with contact, phone, province, city, district
 * and street fields, read and written through plain getters and setters. Because it is
 * Serializable, every field must stay serializable for the object to travel in an Intent; all
 * current fields are Strings or ints. The same class also carries a single html path for another
 * response.
 */
package com.elrirel.luxury.market.bean;

import java.io.Serializable;

/**
 * 收货地址。编辑时整条放进 Intent（"addressBean"），所以实现 Serializable
 */
public class AddressBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding or
     * removing fields changes it, which matters only when a serialized copy is read by a changed
     * class.
     */
    private String addressId;
    private String realName; // 联系人
    private String phoneNo;
    private String provinceName;
    /**
     * cityId is an int while districtId is a String, so code that compares or sends the two ids
     * must treat their types differently.
     */
    private int cityId;
    private String cityName;
    private String districtId;
    private String districtName;
    private String address; // 详细地址
    /**
     * "1" 默认地址，"0" 非默认
     */
    private String isDefault;
    /**
     * 会员说明接口（membershipExplain）也用这个类读取，只带 html 页面路径
     */
    private String html;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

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

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * A String flag, not a boolean: an unset value is null, which is neither "1" nor "0".
     */
    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
