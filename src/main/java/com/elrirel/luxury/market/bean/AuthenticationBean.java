/*
 * Data holder for submitted identity details. It holds a real name, an ID number kept as a String
 * so leading zeros or letters survive, and an int rejection count that stays 0 when unset.
 */
package com.elrirel.luxury.market.bean;

/**
 * 实名认证信息：真实姓名、身份证号和被驳回的次数
 */
public class AuthenticationBean {

    private String realName;
    private String numberId; // 身份证号
    private int disallowancecount; // 驳回次数

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNumberId() {
        return numberId;
    }

    public void setNumberId(String numberId) {
        this.numberId = numberId;
    }

    public int getDisallowancecount() {
        return disallowancecount;
    }

    public void setDisallowancecount(int disallowancecount) {
        this.disallowancecount = disallowancecount;
    }
}
