/*
 * Receives the raw Alipay result string that AlipayPayRunnable2 posts as message 10. It reads the
 * status through PayResult and either calls the activity's onPaySuccess or shows a long toast.
 * Other message codes go only to the base handler.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.pay.alipay.result.PayResult;
import com.peltemex.xishiguanjia.utils.FileCache;

final class PayResultHandler2 extends Handler {

    private OrderReservePaymentActivity activity;

    PayResultHandler2(OrderReservePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        final Object obj = msg.obj;
        switch (msg.what) {
            case 10:
                // The cast relies on the sender putting the result String in obj, as
                // AlipayPayRunnable2 does.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.onPaySuccess();
                } else {
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        FileCache.showLongToast(activity.getApplicationContext(), R.string.wallet_credit_alipay_verify);
                    } else {
                        // 其他值判断为支付失败
                        FileCache.showLongToast(activity.getApplicationContext(), R.string.wallet_credit_alipay_fail);
                    }

                }
                break;
            default:
                break;
        }
        // The base call runs for every message, after any toast or success callback.
        super.handleMessage(msg);
    }

}
