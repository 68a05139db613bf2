/*
 * Runs an Alipay payment and sends the raw result string to the activity's handler as a message
 * with what 10, the code PayResultHandler3 parses.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.peltemex.xishiguanjia.utils.DebugLog;

/**
 * 支付宝支付.
 */
final class AlipayPayRunnable3 implements Runnable {

    private OrderDepositCashActivity activity;
    private String payUrl;

    AlipayPayRunnable3(OrderDepositCashActivity activity, String payUrl) {
        this.activity = activity;
        this.payUrl = payUrl;
    }

    @Override
    public final void run() {
        DebugLog.debug("开始使用支付宝支付" + this.payUrl);
        PayTask alipay = new PayTask(this.activity);
        // PayTask.pay blocks until the payment flow ends, so this runnable must run off the main
        // thread.
        String result = alipay.pay(this.payUrl);
        DebugLog.debug("支付宝支付结果:" + result);
        Message msg = new Message();
        msg.what = 10;
        msg.obj = result;
        this.activity.handler.sendMessage(msg);
    }
}
