/*
 * Runs a blocking Alipay SDK payment for a prepared order-info string on a worker thread, then
 * posts the raw result string to the payment activity's handler as message 10.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.peltemex.xishiguanjia.utils.DebugLog;

final class AlipayPayRunnable2 implements Runnable {

    private String payInfo;

    private OrderReservePaymentActivity activity;

    AlipayPayRunnable2(OrderReservePaymentActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public final void run() {
        DebugLog.debug("开始使用支付宝支付" + payInfo);
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        final String result = alipay.pay(payInfo);

        DebugLog.debug("支付宝支付结果:" + result);

        final Message msg = new Message();
        // This code must match the case PayResultHandler2 switches on; that handler ignores any
        // other value.
        msg.what = 10;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }

}
