package com.peltemex.xishiguanjia.ui.order;

import android.os.Message;
import com.alipay.sdk.app.PayTask;
import com.peltemex.xishiguanjia.utils.DebugLog;

/**
 * 支付宝支付: runs Alipay's PayTask off the main thread and hands its result string to the
 * activity's handler as message 10.
 */
final class PayRunnable implements Runnable {

    private OrderRemainingPaymentAcitvity activity;
    private String payInfo;

    PayRunnable(OrderRemainingPaymentAcitvity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public final void run() {
        DebugLog.debug("开始使用支付宝支付" + payInfo);
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(payInfo);
        DebugLog.debug("支付宝支付结果:" + result);
        Message msg = new Message();
        msg.what = 10;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
