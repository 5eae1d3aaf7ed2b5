/*
 * Pairs a score rule string with an icon string. Both are stored as given; nothing here parses the
 * rule or matches a score against it.
 */
package com.elrirel.luxury.market.bean;

/**
 * 投资项目信用等级图标规则：number 为分数 "n" 或区间 "高-低"，命中时显示 icon
 */
public class FinanceInvestUtilsBean {

    private String number;
    private String icon;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
