/*
 * Stand-in for the Alipay SDK's PayTask: the real one shows Alipay's checkout and blocks until the
 * user has paid or given up. No payment can be made here, so pay() always answers unpaid: status
 * 6001 (the user cancelled) in the usual result format,
 * "resultStatus={6001};memo={...};result={}". Only a test may make it answer paid (status 9000)
 * through setPaidForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: true makes every later pay() answer paid, false unpaid again. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * orderInfo is ignored here; Alipay's PayTask hands it to its checkout.
     */
    public String pay(String orderInfo) {
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
