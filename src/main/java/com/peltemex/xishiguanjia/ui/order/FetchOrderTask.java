/*
 * Loads one order's details off the UI thread. fetchOrder requests the order URL with the id from
 * the first argument, and onPostExecute writes the result to activity.order before calling
 * bindOrder. OrderAcceptTask and RefuseOrderTask later read that field to build their URLs.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

final class FetchOrderTask extends BaseAsyncTask {

    private OrderJudgeActivity activity;

    private FetchOrderTask(OrderJudgeActivity activity) {
        this.activity = activity;
    }

    FetchOrderTask(OrderJudgeActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        // The cast needs execute to be given a Long array.
        return fetchOrder((Long[]) args);
    }

    @Override
    protected final void onPostExecute(Object result) {
        OrderBean bean = (OrderBean) result;
        super.onPostExecute(bean);
        // Null is written here when the id is missing, when the response is unsuccessful, or when
        // the request threw.
        activity.order = bean;
        OrderJudgeActivity.bindOrder(activity);
    }

    private static OrderBean fetchOrder(Long... data) {
        OrderBean bean = null;
        if (data != null && data.length > 0) {
            Long orderId = data[0];

            try {
                String url = "https://app.service.example/xzbOrder/V2/" + orderId;
                BaseBean baseBean = HttpUtils.getInstance().getDataByPost(url,
                        null, OrderBean.class);
                if (baseBean != null && baseBean.success) {
                    bean = ((OrderBean) baseBean.data);
                }
            } catch (Exception e) {

            }
        }
        return bean;
    }
}
