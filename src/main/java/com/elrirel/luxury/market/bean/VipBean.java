/*
 * Read-only member level whose experience values are strings.
 */
package com.elrirel.luxury.market.bean;

import java.io.Serializable;

/**
 * 会员等级信息，随 Intent 传给会员等级页，所以可序列化。数值都是服务器给的数字串。
 */
public class VipBean implements Serializable {
    private String mark;// 等级标记，如 "1"
    private String gradeName;// 等级名称
    /**
     * Progress toward the cap comes from parsing this and endExperience, e.g. 300 of 500 gives
     * 60%; guard against null, non-numeric text and an end value of 0.
     */
    private String membershipExperience;// 当前经验值
    private String endExperience;// 本等级经验上限

    public String getMark() {
        return mark;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getMembershipExperience() {
        return membershipExperience;
    }

    public String getEndExperience() {
        return endExperience;
    }
}
