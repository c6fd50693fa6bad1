// Stand-in for the Alipay payment SDK (not served): a billing service. Every payment answers
// "not paid" (resultStatus 6001, user cancelled). Only a test's own call may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Answer for the next payV2 calls; set only by tests. null means "6001" (not paid). */
    public static String testResultStatus = null;

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testResultStatus != null ? testResultStatus : "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
