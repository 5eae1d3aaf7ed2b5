/*
 * Pairs a numeric pay type id with its display name. The id reads 0 until set, and nothing here
 * checks it against the known types.
 */
package com.elrirel.luxury.market.bean;

/**
 * 充值方式：1 微信，2 支付宝。
 */
public class PayTypeBean {
    private int typeId;
    private String typeName;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
