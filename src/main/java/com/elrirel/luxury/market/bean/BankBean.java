/*
 * Serializable data holder used for two kinds of record. One is a saved bank card with bank, card
 * number, holder, branch, province and city. The other is a withdrawal entry with cash, purpose,
 * remark, status and createdDate. Fields not sent for a record stay null, or 0 for the int ids.
 */
package com.elrirel.luxury.market.bean;

import java.io.Serializable;

/**
 * 银行卡；提现记录（bankCashs）也用它读取金额、用途、状态等。
 * 整条放进 Intent（"bankBean"），所以实现 Serializable
 */
public class BankBean implements Serializable {

    /**
     * The card's own id, separate from bankId, which identifies the bank.
     */
    private String bankCardId;
    private String bankId;
    private String bankName;
    /**
     * The full card number is kept as text, so it travels with the object whenever the object is
     * serialized into an Intent.
     */
    private String bankNumber; // 卡号
    private String userName; // 持卡人
    private String bankBranch; // 开户支行
    /**
     * Province and city ids are ints while bankId and bankCardId are Strings, so an unset province
     * or city reads as 0, not null.
     */
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    /**
     * Money is kept as text, not as a number, so any arithmetic needs parsing first.
     */
    private String cash; // 提现金额
    private String purpose; // 用途
    private String remark; // 提现来源
    /**
     * A String code, so compare it with "0", "1" or "2" using equals, not ==.
     */
    private String status; // "0" 处理中，"1" 成功，"2" 失败
    private String createdDate;

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
