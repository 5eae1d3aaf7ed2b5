/*
 * Mutable id and name pair for one after-sales option; the page picks by the numeric typeId, which
 * stays 0 until a setter gives it a code.
 */
package com.elrirel.luxury.market.bean;

/**
 * 售后服务类型：1 退款 2 退货退款 3 换货，由申请售后页组装。
 */
public class SalesServiceTypeBean {
    private int typeId;
    private String type;// 类型名称

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
