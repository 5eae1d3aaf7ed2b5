/*
 * Data holder for the detail of one cash or points record: status, time and remark, plus an amount
 * and balance pair for each kind. All fields are Strings, so amounts and balances stay as received
 * and any math needs parsing first. It has the same amount and balance fields as ExpenseBean but
 * no record ids or day field for grouping.
 */
package com.elrirel.luxury.market.bean;

/**
 * 现金或积分收支记录的详情（userCashConsumptionRecordDetail、integraConsumptionRecordDetail）
 */
public class ConsumptionDetailBean {

    private String status;
    private String time;
    private String remark;
    private String cash;
    private String cashBalance;
    private String integra;
    private String integraBalance;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
}
