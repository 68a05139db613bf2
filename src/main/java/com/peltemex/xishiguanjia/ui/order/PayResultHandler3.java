/*
 * Receives messages on the OrderDepositCashActivity handler. For what 10, the code
 * AlipayPayRunnable3 sends, it parses the raw Alipay result string and reacts to its status.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.pay.alipay.result.PayResult;
import com.peltemex.xishiguanjia.utils.FileCache;

/**
 * 支付返回状态监听.
 */
final class PayResultHandler3 extends Handler {

    private OrderDepositCashActivity activity;

    PayResultHandler3(OrderDepositCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                // Only the status code taken from PayResult decides which branch runs.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultCode = payResult.getResultStatus();
                // 9000 goes to the result screen and 8000 shows the in-progress toast. Any other
                // status, or a missing one, shows the failed toast.
                if (TextUtils.equals(resultCode, "9000")) {
                    this.activity.navigateToResult();
                } else if (TextUtils.equals(resultCode, "8000")) {
                    FileCache.showLongToast(this.activity.getApplicationContext(),
                            R.string.order_reserve_payment_submit_order_paying);
                } else {
                    FileCache.showLongToast(this.activity.getApplicationContext(),
                            R.string.order_reserve_payment_submit_order_failed);
                }
                break;
            default:
                break;
        }
        // Messages with other codes are ignored here and only reach the base Handler.
        super.handleMessage(msg);
    }
}
