/*
 * Write-only body for bank card calls; callers set the fields one call needs and leave the rest
 * null. Ids are strings, and the card number is kept as a String so leading zeros and long runs of
 * digits survive intact.
 */
package com.elrirel.luxury.market.bean.request;

/**
 * 银行卡请求体：添加、修改、删除银行卡。
 */
public class BankCardRequestBean {
    private String access_token;
    private String bankCardId;// 银行卡id，修改、删除时传
    private String userName;// 持卡人
    private String bankNumber;// 卡号
    private String bankId;// 所属银行id
    private String cityId;// 开户城市id
    private String bankBranch;// 开户支行

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }
}
