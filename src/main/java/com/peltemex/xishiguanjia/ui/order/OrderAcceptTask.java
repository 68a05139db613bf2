/*
 * Accepts an order on the server while a submitting indicator is shown. onPreExecute shows the
 * indicator. acceptOrder builds the accept URL from the order id argument plus the status and
 * agree flag of activity.order. onPostExecute hides the indicator and calls onAcceptSuccess only
 * on success; a failure shows no message here.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class OrderAcceptTask extends BaseAsyncTask {

    private OrderJudgeActivity activity;

    private OrderAcceptTask(OrderJudgeActivity activity) {
        this.activity = activity;
    }

    OrderAcceptTask(OrderJudgeActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        // Callers must execute with a Long array whose first element is the order id.
        return acceptOrder((Long[]) args);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        super.onPostExecute(success);
        CommonUtils.dismissLoading();

        // acceptOrder returns a non-null Boolean on every path, so unboxing here cannot throw.
        if (success) {
            OrderJudgeActivity.onAcceptSuccess(activity);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.tip_submitting_now, false);
    }

    private Boolean acceptOrder(Long... data) {
        boolean success = false;
        if (data != null && data.length > 0) {
            Long orderId = data[0];

            try {
                // activity.order must already be loaded by FetchOrderTask; if it is null, the
                // resulting exception is caught and the accept counts as failed.
                String url = "https://app.service.example/xzbOrder/acceptV2/" + orderId + "/"
                        + activity.order.getOrderStatus()  + "/" + activity.order.getIsAgree();
                BaseBean baseBean = HttpUtils.getInstance().getDataByPost(url, null, Object.class);
                if (baseBean != null && baseBean.success) {
                    success = true;
                }
            } catch (Exception e) {
                success = false;
            }
        }
        return success;
    }
}
