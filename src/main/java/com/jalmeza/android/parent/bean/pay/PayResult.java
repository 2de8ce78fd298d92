/*
 * Pulls the resultStatus and result entries out of a payment SDK's raw string map into two
 * read-only fields.
 */
package com.jalmeza.android.parent.bean.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付的同步返回
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        // Keys other than the two it knows are skipped. A missing key leaves its field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside its braces.
        return "resultStatus={" + resultStatus + "};result={" + result + "}";
    }
}
