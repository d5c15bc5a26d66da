/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android): the real one hands the order to the Alipay app
 * or Alipay's servers and blocks until the user finishes, neither of which exists here. Billing is not rebuilt:
 * payV2 answers unpaid, resultStatus "6001" (user cancelled). Only a test's own setNextResultStatus changes the
 * next answer (one answer; then it is "6001" again).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static String nextResultStatus = CANCELLED;

    public PayTask(Activity activity) {
    }

    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        synchronized (PayTask.class) {
            result.put("resultStatus", nextResultStatus);
            nextResultStatus = CANCELLED;
        }
        result.put("memo", "");
        result.put("result", "");
        return result;
    }
}
