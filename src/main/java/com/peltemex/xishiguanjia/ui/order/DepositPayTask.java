/*
 * Requests payment parameters for the bond of the order held by OrderDepositCashActivity, then
 * starts the matching payment flow. The pay type passed to execute, 2 or 3, picks both the URL
 * from getPayUrl and the response shape: a String for type 2, a WeChatPayReqBean for type 3. The
 * background step records that type in payType so onPostExecute can route the result. A loading
 * dialog covers the whole request.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.pay.WeChatPayReqBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付任务.
 */
final class DepositPayTask extends BaseAsyncTask {

    private OrderDepositCashActivity activity;
    /**
     * Defaults to 2 until requestPayParams overwrites it. onPostExecute runs after doInBackground,
     * so it sees the type that was actually requested.
     */
    private int payType = 2;

    private DepositPayTask(OrderDepositCashActivity activity) {
        this.activity = activity;
    }

    DepositPayTask(OrderDepositCashActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return requestPayParams((Integer[]) objects);
    }

    @Override
    protected final void onPostExecute(Object o) {
        BaseBean baseBean = (BaseBean) o;
        super.onPostExecute(baseBean);
        CommonUtils.dismissLoading();
        // Null means the request failed, was rejected, threw, or had no pay type. Each of these
        // shows the submit-failed toast.
        if ((baseBean == null) || (baseBean.data == null)) {
            FileCache.showShortToast(this.activity.getApplicationContext(), R.string.order_reserve_payment_submit_order_failed);
        } else {
            // A type other than 2 or 3 gets no action beyond dismissing the loading dialog.
            if (this.payType == 2) {
                this.activity.startPayThread((String) baseBean.data);
            } else if (this.payType == 3) {
                this.activity.startWeChatPay((WeChatPayReqBean) baseBean.data);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(this.activity, R.string.order_reserve_payment_submit_order, false);
    }

    /**
     * 请求支付参数.
     *
     * @param payTypes 2 支付宝 3 微信
     * @return 参数
     */
    private BaseBean requestPayParams(Integer... payTypes) {
        if ((payTypes != null) && (payTypes.length > 0)) {
            this.payType = payTypes[0];
            String payUrl = com.peltemex.xishiguanjia.utils.CommonUtils.getPayUrl(this.payType);
            Map<String, String> params = new HashMap<>();
            // Both the payable and pocketed amounts carry the order's bond price, and the discount
            // is fixed at "0". This step needs activity.orderBean already loaded.
            params.put("amountPayable", this.activity.orderBean.getBondPrice().toString());
            params.put("amountPocket", this.activity.orderBean.getBondPrice().toString());
            params.put("amountDiscount", "0");
            params.put("orderStatus", "2");
            try {
                BaseBean baseBean;
                // The order id is appended to the type-specific URL. Only the expected response
                // class differs between the two branches.
                if (this.payType == 3) {
                    baseBean = HttpUtils.getInstance().getDataByPost(
                            payUrl + this.activity.orderBean.getId(),
                            params, WeChatPayReqBean.class);
                } else {
                    baseBean = HttpUtils.getInstance().getDataByPost(
                            payUrl + this.activity.orderBean.getId(),
                            params, String.class);
                }
                if (baseBean != null && baseBean.success) {
                    return baseBean;
                } else {
                    return null;
                }
            } catch (Exception e) {

                return null;
            }
        } else {
            return null;
        }
    }
}
