/*
 * Handles messages on the Looper of the thread that creates it, so the activity and its toasts are
 * touched there rather than on the pay thread. Only message 10 is acted on. Its string is parsed
 * into a PayResult, whose status either opens the payment result screen or shows one of two long
 * toasts.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.pay.alipay.result.PayResult;
import com.peltemex.xishiguanjia.utils.FileCache;

/**
 * 支付返回状态监听: message 10 carries the Alipay result string sent by PayRunnable.
 */
final class PayResultHandler extends Handler {

    private OrderRemainingPaymentAcitvity activity;

    PayResultHandler(OrderRemainingPaymentAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 9000 is paid, 8000 is still being confirmed; any other status failed.
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.openPaymentResult();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    FileCache.showLongToast(activity.getApplicationContext(), R.string.wallet_credit_alipay_verify);
                } else {
                    FileCache.showLongToast(activity.getApplicationContext(), R.string.wallet_credit_alipay_fail);
                }
                break;
            default:
                break;
        }
        // The base Handler is called for every message, including 10.
        super.handleMessage(msg);
    }
}
