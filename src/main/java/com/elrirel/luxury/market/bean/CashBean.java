/*
 * Holds cash figures as strings: income, balance, two expenditure amounts and a reward balance. It
 * also holds a nested CashBean for a user balance detail. Because the nested field has the same
 * type, one instance can carry a second set of the same figures, and code reading them must pick
 * the level it needs.
 */
package com.elrirel.luxury.market.bean;

public class CashBean {

    private String incomeCash;
    private String cashBalance;
    private String expenditureCash;
    private String expenditureCashTwo;
    private String rewardBalance;

    /**
     * This field is null until set, and nothing here limits how deeply the chain nests.
     */
    private CashBean userCashUserBalanceDetail;

    public CashBean getUserCashUserBalanceDetail() {
        return userCashUserBalanceDetail;
    }

    public void setUserCashUserBalanceDetail(CashBean userCashUserBalanceDetail) {
        this.userCashUserBalanceDetail = userCashUserBalanceDetail;
    }

    public String getCashBalance() {
        return cashBalance;
    }

    public void setCashBalance(String cashBalance) {
        this.cashBalance = cashBalance;
    }

    public String getExpenditureCash() {
        return expenditureCash;
    }

    public void setExpenditureCash(String expenditureCash) {
        this.expenditureCash = expenditureCash;
    }

    public String getIncomeCash() {
        return incomeCash;
    }

    public void setIncomeCash(String incomeCash) {
        this.incomeCash = incomeCash;
    }

    public String getExpenditureCashTwo() {
        return expenditureCashTwo;
    }

    public void setExpenditureCashTwo(String expenditureCashTwo) {
        this.expenditureCashTwo = expenditureCashTwo;
    }

    public String getRewardBalance() {
        return rewardBalance;
    }

    public void setRewardBalance(String rewardBalance) {
        this.rewardBalance = rewardBalance;
    }
}
