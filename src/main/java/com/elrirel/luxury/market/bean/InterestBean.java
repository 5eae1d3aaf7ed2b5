/*
 * Describes one repayment period, with its amounts and status kept as strings. Overdue data can
 * come in two forms: directly in day and type, or nested inside a FineBean in fine. A reader has
 * to check both places, since fine may be null and day may be empty. The two forms are never
 * copied into each other.
 */
package com.elrirel.luxury.market.bean;

/**
 * 投资项目的一期回款/还款（returns）：到期日、本金、利息和状态（"60" 待回款，"61" 已回款，"62" 待回款）。
 * 逾期信息在回款明细里直接是 day、type，在借款人还款明细里放在 fine 里
 */
public class InterestBean {

    private String endDate;
    private String principal; // 本金
    private String interest; // 利息
    /**
     * Status codes are not mapped to meanings here, so compare them as strings, for example
     * "61".equals(status), which also tolerates null.
     */
    private String status;
    private String day; // 逾期天数文字，空表示未逾期
    private String type; // "1" 轻微逾期，"2" 严重逾期
    /**
     * Check fine != null before calling getFine().getDay(); otherwise a period without penalty
     * data throws NullPointerException.
     */
    private FineBean fine; // 逾期罚息，未逾期时为 null

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public FineBean getFine() {
        return fine;
    }

    public void setFine(FineBean fine) {
        this.fine = fine;
    }

    /**
     * 逾期罚息：逾期天数文字和逾期程度（"1" 轻微，"2" 严重）
     */
    public static class FineBean {

        /**
         * Uses the same text form as the outer day field; setting one never updates the other.
         */
        private String day;
        private String type;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
