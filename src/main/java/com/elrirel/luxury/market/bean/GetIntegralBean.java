/*
 * Holds a transferee account and a transfer amount for one transfer request.
 */
package com.elrirel.luxury.market.bean;

public class GetIntegralBean {


    /**
     * transferee : 被转试用的账号
     * transferSum : 1
     */
    private String transferee;
    /**
     * transferSum is text such as 1, so it needs parsing before any arithmetic.
     */
    private String transferSum;

    public String getTransferee() {
        return transferee;
    }

    public void setTransferee(String transferee) {
        this.transferee = transferee;
    }

    public String getTransferSum() {
        return transferSum;
    }

    public void setTransferSum(String transferSum) {
        this.transferSum = transferSum;
    }
}
