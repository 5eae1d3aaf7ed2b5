/*
 * Exposes a company id and name through getters only; with no setters or constructor, the fields
 * stay null unless written by reflection.
 */
package com.elrirel.luxury.market.bean;

/**
 * 退货发货时可选的物流公司。
 */
public class LogisticsCompanyBean {
    private String logisticsCompanyId;// 物流公司id
    private String logisticsName;// 物流公司名称

    public String getLogisticsCompanyId() {
        return logisticsCompanyId;
    }

    public String getLogisticsName() {
        return logisticsName;
    }
}
