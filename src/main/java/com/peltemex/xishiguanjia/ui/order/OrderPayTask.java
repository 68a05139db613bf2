/*
 * Requests payment parameters for the current order and launches the matching payment client.
 * doInBackground records the pay type in payType and posts the amounts to the
 * CommonUtils.getPayUrl address followed by the order id. onPostExecute reads that same field to
 * send the data to startPayThread as an order string, or to sendWechatPayRequest as a
 * WeChatPayReqBean.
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

final class OrderPayTask extends BaseAsyncTask {

    private OrderReservePaymentActivity activity;

    // 2: Alipay, 3: WeChat
    private int payType = 2;

    OrderPayTask(OrderReservePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(final Object... objects) {
        return requestPayInfo((Integer[]) objects);
    }

    @Override
    protected void onPostExecute(final Object object) {
        super.onPostExecute((BaseBean) object);

        final BaseBean result = (BaseBean) object;
        com.peltemex.xishiguanjia.tip.help.CommonUtils.dismissLoading();

        // Unsuccessful and thrown requests were both turned into null. Both reach the same failure
        // toast, which uses the Alipay failure text whichever type was chosen.
        if (result != null && result.data != null) {
            if (payType == 2) {
                activity.startPayThread((String) result.data);
            }
            else if (payType == 3) {
                activity.sendWechatPayRequest((WeChatPayReqBean) result.data);
            }
        }
        else {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.wallet_credit_alipay_fail);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        com.peltemex.xishiguanjia.tip.help.CommonUtils.showLoadingRes(activity, R.string.order_loading_pay, false);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private BaseBean requestPayInfo(final Integer... params) {
        BaseBean response = null;

        if (params != null && params.length > 0) {
            payType = params[0];

            final String uri = CommonUtils.getPayUrl(payType);
            final Map<String, String> requestData = new HashMap<String, String>();
            // orderBean must already be loaded. These dereferences sit before the try, so a null
            // order throws out of the task instead of giving the failure toast.
            requestData.put("amountPayable", activity.orderBean.getPayablePrice().toString());
            requestData.put("amountPocket", activity.orderBean.getPayablePrice().toString());
            requestData.put("amountDiscount", "0");

            requestData.put("orderStatus", "1");

            try {
                // The expected response type follows the pay type: 3 parses a WeChatPayReqBean,
                // and every other value a String.
                if (payType == 3) {
                    response = HttpUtils.getInstance().getDataByPost(uri + activity.orderBean.getId(), requestData, WeChatPayReqBean.class);
                }
                else {
                    response = HttpUtils.getInstance().getDataByPost(uri + activity.orderBean.getId(), requestData, String.class);
                }
                if (response == null || !response.success) {
                    response = null;
                }
            } catch (Exception e) {
                response = null;
            }
        }

        return response;
    }

}
