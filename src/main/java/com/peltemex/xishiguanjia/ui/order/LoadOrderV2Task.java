/*
 * Loads an order for the order detail screen through the same V2 order endpoint LoadOrderTask
 * uses, and delivers it to OrderReserveShowActivity.fillOrderDetails.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

final class LoadOrderV2Task extends BaseAsyncTask {

    private OrderReserveShowActivity activity;

    LoadOrderV2Task(OrderReserveShowActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(final Object... objects) {
        return requestOrder((Long[]) objects);
    }

    @Override
    protected void onPostExecute(final Object object) {
        super.onPostExecute((OrderBean) object);
        OrderBean bean = (OrderBean) object;
        // Assigned even when null, so after a failed or thrown request fillOrderDetails finds null
        // in orderBean.
        activity.orderBean = bean;
        activity.fillOrderDetails();
    }

    private static OrderBean requestOrder(final Long... params) {
        OrderBean bean = null;

        if (params != null && params.length > 0) {
            // The order id is the first element of a Long[]. Null or empty parameters skip the
            // request and yield null.
            final Long orderId = params[0];
            try {
                final BaseBean response = HttpUtils.getInstance().getDataByPost("https://api.backend.example/xzbOrder/V2/" + orderId, null, OrderBean.class);
                if (response != null && response.success) {
                    bean = (OrderBean) response.data;
                }
            } catch (Exception e) {}
        }

        return bean;
    }

}
