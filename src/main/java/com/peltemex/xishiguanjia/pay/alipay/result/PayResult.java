package com.peltemex.xishiguanjia.pay.alipay.result;

import android.text.TextUtils;

/**
 * The result string that Alipay's PayTask.pay answers, in the form
 * "resultStatus={9000};memo={...};result={...}". Only its status is read: "9000" paid,
 * "8000" being confirmed, anything else failed or cancelled.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    private static String getValue(String content, String key) {
        String prefix = key + "={";
        int end = content.lastIndexOf("}");
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        return content.substring(prefix.length(), end);
    }
}
