/*
 * Wraps one AddressBean behind a plain getter and setter; the value stays null until it is set.
 */
package com.elrirel.luxury.market.bean;

public class AddressJsonBean {

    private AddressBean addressDetail;

    public AddressBean getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(AddressBean addressDetail) {
        this.addressDetail = addressDetail;
    }
}
