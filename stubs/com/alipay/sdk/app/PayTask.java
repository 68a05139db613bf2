/* Stand-in for the Alipay SDK (not served): billing is not rebuilt. pay() answers in Alipay's result
 * format "resultStatus={..};memo={..};result={..}" and is unpaid (6001, cancelled by the user) unless a
 * test has called setPaid(true), the only way to get 9000. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments succeed. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    public String pay(String orderInfo) {
        ResultStatus status = paid ? ResultStatus.SUCCEEDED : ResultStatus.CANCELED;
        String result = paid ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status.getCode() + "};memo={" + status.getMemo() + "};result={" + result + "}";
    }
}
