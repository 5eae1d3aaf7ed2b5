/*
 * Immutable EventBus message pairing an action code with the id of the address it acts on; both
 * values are fixed by the constructor.
 */
package com.elrirel.luxury.market.event;

/**
 * 地址管理列表发出的事件（EventBus）：type 1 设为默认地址，type 2 删除地址；addressId 为该地址的 id。
 */
public class UpdateAddressEvent {

    private int type;
    private String addressId;

    public UpdateAddressEvent(int type, String addressId) {
        this.type = type;
        this.addressId = addressId;
    }

    public int getType() {
        return type;
    }

    public String getAddressId() {
        return addressId;
    }
}
