// Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android): the served SDK contacts Alipay's servers from
// PayTask.pay, so here no payment happens: pay answers "cancelled" (6001) unless a test's own call set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The order string of the last pay call. */
    public static volatile String lastOrderInfo;
    /** resultStatus of the next pay call only (e.g. "9000" paid, "8000" pending); set by a test. */
    public static volatile String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * Ignores isShowPayLoading and answers at once, unlike Alipay's pay, which blocks while the
     * payment runs.
     */
    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        String status = nextResultStatus == null ? "6001" : nextResultStatus;
        nextResultStatus = null;
        return "resultStatus={" + status + "};memo={};result={}";
    }
}
