/*
 * Holds one risk-control note as a title and content string pair, set and read through plain
 * accessors with no validation or formatting.
 */
package com.elrirel.luxury.market.bean;

/**
 * 投资项目的一条风控说明：标题和内容
 */
public class InvestRiskControlBean {

    private String riskTitle;
    private String riskContent;

    public String getRiskTitle() {
        return riskTitle;
    }

    public void setRiskTitle(String riskTitle) {
        this.riskTitle = riskTitle;
    }

    public String getRiskContent() {
        return riskContent;
    }

    public void setRiskContent(String riskContent) {
        this.riskContent = riskContent;
    }
}
