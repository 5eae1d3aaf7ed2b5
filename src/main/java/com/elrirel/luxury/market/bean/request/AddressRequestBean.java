/*
 * Write-only request body: callers set just the fields one address call needs and pass the object
 * on to be serialized. All ids are strings, so numeric ids must be converted before setting, and
 * any field left unset stays null.
 */
package com.elrirel.luxury.market.bean.request;

/**
 * 收货地址请求体：地址的增删改、列表、默认地址，以及按省查市、按市查区。
 */
public class AddressRequestBean {
    private String access_token;
    private String addressId;// 地址id，修改、删除、设为默认时传
    private String realName;// 收货人
    private String phoneNo;// 联系电话
    /**
     * Province, city and district ids together place a saved address, while a province id alone or
     * a city id alone serves the lookup of the next level down.
     */
    private String provinceId;// 省id，查该省的市
    private String cityId;// 市id
    private String districtId;// 区id
    private String address;// 详细地址

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
