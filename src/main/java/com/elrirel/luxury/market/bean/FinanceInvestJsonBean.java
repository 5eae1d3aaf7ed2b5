/*
 * Wraps one response that can carry two lists of FinanceInvestBean, a list of
 * FinanceInvestUtilsBean, two markup strings, a ProjectRecordBean, a ProjectDatasBean, a last
 * price and a list of TenderBean. Each field is independent and null until set, so readers must
 * null-check whichever parts a given response leaves out.
 */
package com.elrirel.luxury.market.bean;

import java.util.ArrayList;

public class FinanceInvestJsonBean {
    /**
     * heatLoans and loans share one item type; only the setter that filled each list tells them
     * apart.
     */
    private ArrayList<FinanceInvestBean>heatLoans;
    private ArrayList<FinanceInvestBean>loans;
    private ArrayList<FinanceInvestUtilsBean>utils;
    /**
     * modeHtml and creditHtml are kept as raw strings; this class neither parses nor escapes them.
     */
    private String modeHtml;
    private String creditHtml;
    private ProjectRecordBean record;
    private ProjectDatasBean data;
    /**
     * lastPrice is text, so compare it only after parsing: as strings, "9" sorts after "10"
     * because '9' is greater than '1'.
     */
    private String lastPrice;
    private ArrayList<TenderBean> tenders;

    public ArrayList<FinanceInvestBean> getHeatLoans() {
        return heatLoans;
    }

    public void setHeatLoans(ArrayList<FinanceInvestBean> heatLoans) {
        this.heatLoans = heatLoans;
    }

    public ArrayList<FinanceInvestBean> getLoans() {
        return loans;
    }

    public void setLoans(ArrayList<FinanceInvestBean> loans) {
        this.loans = loans;
    }

    public ArrayList<FinanceInvestUtilsBean> getUtils() {
        return utils;
    }

    public void setUtils(ArrayList<FinanceInvestUtilsBean> utils) {
        this.utils = utils;
    }

    public String getModeHtml() {
        return modeHtml;
    }

    public void setModeHtml(String modeHtml) {
        this.modeHtml = modeHtml;
    }

    public String getCreditHtml() {
        return creditHtml;
    }

    public void setCreditHtml(String creditHtml) {
        this.creditHtml = creditHtml;
    }

    public ProjectRecordBean getRecord() {
        return record;
    }

    public void setRecord(ProjectRecordBean record) {
        this.record = record;
    }

    public ProjectDatasBean getData() {
        return data;
    }

    public void setData(ProjectDatasBean data) {
        this.data = data;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public ArrayList<TenderBean> getTenders() {
        return tenders;
    }

    public void setTenders(ArrayList<TenderBean> tenders) {
        this.tenders = tenders;
    }

}
