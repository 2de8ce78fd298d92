// Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk), not served here: only the members this app calls.
// There is no Alipay to pay with, so every payment answers as one the payer cancelled (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** Only a test calls this: while set, payments answer as paid (resultStatus 9000). */
    @VisibleForTesting
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Log.d("PayTask", "payV2 " + orderInfo);
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
        }
        result.put("result", "");
        return result;
    }
}
