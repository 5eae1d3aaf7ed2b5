/*
 * Groups five lists from one response: loans, plans and vouchs hold FinancialLoanUtilBean id/value
 * pairs, ones holds PaymentWayBean and computes holds ComputesBean. Each list is stored and
 * returned as the same object and stays null until set.
 */
package com.elrirel.luxury.market.bean;

import java.util.List;

public class FinancialLoanJsonBean {
    private List<FinancialLoanUtilBean> loans;
    private List<FinancialLoanUtilBean> plans;
    /**
     * ones is the only list here typed PaymentWayBean, so it cannot share handling code with the
     * three pair lists.
     */
    private List<PaymentWayBean> ones;
    private List<FinancialLoanUtilBean> vouchs;
    private List<ComputesBean> computes;

    public List<FinancialLoanUtilBean> getLoans() {
        return loans;
    }

    public void setLoans(List<FinancialLoanUtilBean> loans) {
        this.loans = loans;
    }

    public List<FinancialLoanUtilBean> getPlans() {
        return plans;
    }

    public void setPlans(List<FinancialLoanUtilBean> plans) {
        this.plans = plans;
    }

    public List<PaymentWayBean> getOnes() {
        return ones;
    }

    public void setOnes(List<PaymentWayBean> ones) {
        this.ones = ones;
    }

    public List<FinancialLoanUtilBean> getVouchs() {
        return vouchs;
    }

    public void setVouchs(List<FinancialLoanUtilBean> vouchs) {
        this.vouchs = vouchs;
    }

    public List<ComputesBean> getComputes() {
        return computes;
    }

    public void setComputes(List<ComputesBean> computes) {
        this.computes = computes;
    }
}
