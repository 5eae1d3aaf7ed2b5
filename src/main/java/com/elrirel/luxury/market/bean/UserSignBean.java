/*
 * Holds a user's sign-in state: a history value, the consecutive count, the last date, the rule
 * count and the days remaining. It is a passive holder, and nothing here derives one field from
 * another.
 */
package com.elrirel.luxury.market.bean;

public class UserSignBean {
    /**
     * Kept apart from signCount, and no code here keeps the two consistent.
     */
    private int signHistory;

    public int getSignHistory() {
        return signHistory;
    }

    public void setSignHistory(int signHistory) {
        this.signHistory = signHistory;
    }

    private int signCount;//  连续签到次数
    /**
     * Stored as a String, so comparing it with today's date needs parsing first.
     */
    private String lastDate;// 上次签到日期
    private int ruleCount;// 签到几天领取1积分
    private int removingDay;//签到最后一天剩余天数

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public int getRuleCount() {
        return ruleCount;
    }

    public void setRuleCount(int ruleCount) {
        this.ruleCount = ruleCount;
    }

    public int getRemovingDay() {
        return removingDay;
    }

    public void setRemovingDay(int removingDay) {
        this.removingDay = removingDay;
    }
}
