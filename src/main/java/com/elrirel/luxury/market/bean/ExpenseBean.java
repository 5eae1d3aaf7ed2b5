/*
 * Data holder for one cash or points record, with an id field for each kind and String fields for
 * status, amounts, balances, remark and times. timeTwo holds only the day, so records can be
 * grouped by it, while time keeps the full record time. type and date are the fields used when the
 * points detail is read.
 */
package com.elrirel.luxury.market.bean;

/**
 * 一条奖学金（现金）或积分的收支记录（cashConsumptionRecord、integraConsumptionRecord），
 * 积分记录详情（integraConsumptionRecordDetail）也用它读取。status 为收支类型代码，金额、余额都是文本
 */
public class ExpenseBean {

    /**
     * There are two separate id fields, one per record kind, and the one that is not sent stays
     * null.
     */
    private String cashConsumptionRecordId;
    private String integraConsumptionRecordId;
    /**
     * A code, not display text; the type field carries the text for points details.
     */
    private String status;
    private String type; // 类型文字（积分详情）
    private String cash;
    private String cashBalance;
    private String integra;
    private String integraBalance;
    private String remark;
    private String time; // 记录时间
    /**
     * Grouping by day needs this exact form, because records with the same day written differently
     * would not match.
     */
    private String timeTwo; // 记录日期 yyyy-MM-dd，用来分组
    private String date; // 日期（积分详情）

    public String getCashConsumptionRecordId() {
        return cashConsumptionRecordId;
    }

    public void setCashConsumptionRecordId(String cashConsumptionRecordId) {
        this.cashConsumptionRecordId = cashConsumptionRecordId;
    }

    public String getIntegraConsumptionRecordId() {
        return integraConsumptionRecordId;
    }

    public void setIntegraConsumptionRecordId(String integraConsumptionRecordId) {
        this.integraConsumptionRecordId = integraConsumptionRecordId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getCashBalance() {
        return cashBalance;
    }

    public void setCashBalance(String cashBalance) {
        this.cashBalance = cashBalance;
    }

    public String getIntegra() {
        return integra;
    }

    public void setIntegra(String integra) {
        this.integra = integra;
    }

    public String getIntegraBalance() {
        return integraBalance;
    }

    public void setIntegraBalance(String integraBalance) {
        this.integraBalance = integraBalance;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeTwo() {
        return timeTwo;
    }

    public void setTimeTwo(String timeTwo) {
        this.timeTwo = timeTwo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
