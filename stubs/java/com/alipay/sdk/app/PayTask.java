// Stand-in for com.alipay.sdk.app.PayTask of the Alipay SDK (alipaySdk), which no registry
// reachable here serves. Only the members the app calls. The Alipay app and service cannot be
// reached from here, so no payment is ever made: every pay answers "user cancelled".
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Runs an Alipay payment for an order string signed by the shop server (called off the main
 * thread).
 */
public class PayTask {

    /** Alipay's result code for a payment the user cancelled. */
    private static final String USER_CANCELLED = "6001";

    /** The activity the payment pages would be shown over. */
    public PayTask(Activity activity) {
    }

    /**
     * Pays orderInfo and returns Alipay's result string,
     * {@code resultStatus={code};memo={message};result={details}}. Here always code 6001: the
     * payment was not made.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + USER_CANCELLED + "};memo={用户中途取消};result={}";
    }
}
