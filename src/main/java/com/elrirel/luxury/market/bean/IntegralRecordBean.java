/*
 * Holds one points transaction as three display strings. tradeSum is plain text, so any sign or
 * unit comes in with it and nothing here adds up or totals amounts.
 */
package com.elrirel.luxury.market.bean;

/**
 * 一条积分交易记录：交易类型、日期和数额（均为显示文字）
 */
public class IntegralRecordBean {

    private String tradeType;
    private String tradeDate;
    private String tradeSum;

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getTradeSum() {
        return tradeSum;
    }

    public void setTradeSum(String tradeSum) {
        this.tradeSum = tradeSum;
    }
}
