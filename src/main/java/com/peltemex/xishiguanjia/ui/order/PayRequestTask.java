/*
 * Requests the payment parameters for the remaining balance of the activity's order and hands them
 * to the matching payment path. execute must get the pay type as an Integer first argument.
 * doInBackground stores it in payType, so that onPostExecute on the main thread can choose
 * startPayThread for 2 or sendWechatPayRequest for 3. A loading dialog is shown in onPreExecute
 * and dismissed in onPostExecute on both success and failure.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.pay.WeChatPayReqBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 尾款支付参数请求: 2 gets an Alipay order string, 3 a WeChat pay request.
 */
final class PayRequestTask extends BaseAsyncTask {

    private OrderRemainingPaymentAcitvity activity;
    /**
     * The default of 2 only remains when execute gets no argument, and that run returns null and
     * shows the failure toast.
     */
    private int payType = 2;

    PayRequestTask(OrderRemainingPaymentAcitvity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        if (objects == null || objects.length == 0) {
            return null;
        }
        // The first argument must be an Integer, and this cast sits outside requestPayParams's try
        // block.
        payType = (Integer) objects[0];
        return requestPayParams();
    }

    @Override
    protected final void onPostExecute(Object o) {
        BaseBean baseBean = (BaseBean) o;
        super.onPostExecute(baseBean);
        com.peltemex.xishiguanjia.tip.help.CommonUtils.dismissLoading();
        // A failed request, an unsuccessful reply and a reply without data all end in the same
        // submit-failed toast.
        if (baseBean == null || baseBean.data == null) {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.order_reserve_payment_submit_order_failed);
        } else if (payType == 2) {
            activity.startPayThread((String) baseBean.data);
        } else if (payType == 3) {
            activity.sendWechatPayRequest((WeChatPayReqBean) baseBean.data);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        com.peltemex.xishiguanjia.tip.help.CommonUtils.showLoadingRes(activity, R.string.order_reserve_payment_submit_order, false);
    }

    private BaseBean requestPayParams() {
        // The base URL depends on payType, and the order id is appended to it for the request.
        String payUrl = CommonUtils.getPayUrl(payType);
        Map<String, String> params = new HashMap<String, String>();
        // The retainage is paid in full, with no discount.
        params.put("amountPayable", activity.order.getRetainagePrice().toString());
        params.put("amountPocket", activity.order.getRetainagePrice().toString());
        params.put("amountDiscount", "0");
        params.put("orderStatus", "3");
        try {
            BaseBean baseBean;
            // 3 answers a WeChat pay request, any other type an Alipay order string.
            if (payType == 3) {
                baseBean = HttpUtils.getInstance().getDataByPost(payUrl + activity.order.getId(), params, WeChatPayReqBean.class);
            } else {
                baseBean = HttpUtils.getInstance().getDataByPost(payUrl + activity.order.getId(), params, String.class);
            }
            // Only a successful reply is returned. onPostExecute then reads its data as a String
            // for type 2 or as a WeChatPayReqBean for type 3, matching the class passed to the
            // request.
            if (baseBean != null && baseBean.success) {
                return baseBean;
            }
        } catch (Exception e) {
        }
        return null;
    }
}
