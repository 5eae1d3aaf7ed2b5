/*
 * Holds one loan product for display: an int image id plus three preformatted strings. Amount,
 * term and rate are kept as text, so nothing here parses or computes them.
 */
package com.elrirel.luxury.market.bean;

/**
 * 银行贷款产品：图标、名称，以及额度、期限、利率的显示文字
 */
public class FinanceBankLoansBean {

    /**
     * Stays 0 until setDrawableId is called; no check is made that the id names a real image.
     */
    private int drawableId;
    private String title;
    private String sum; // 贷款额度
    private String deadline; // 贷款期限
    private String rate; // 利率

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
