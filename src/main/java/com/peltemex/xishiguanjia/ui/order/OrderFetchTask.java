/*
 * Loads an order by id in the background and hands it to OrderDepositCashActivity, which stores it
 * in orderBean and calls showOrderInfo. A failure logs the exception message and yields null.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.DebugLog;

/**
 * 订单信息查询任务.
 */
final class OrderFetchTask extends BaseAsyncTask {

    private OrderDepositCashActivity activity;

    private OrderFetchTask(OrderDepositCashActivity activity) {
        this.activity = activity;
    }

    OrderFetchTask(OrderDepositCashActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // The task is started with Long arguments. Only the first is taken as the order id.
        return fetchOrder((Long[]) objects);
    }

    @Override
    protected final void onPostExecute(Object o) {
        OrderBean orderBean = (OrderBean) o;
        super.onPostExecute(orderBean);
        // orderBean may be null here, and showOrderInfo runs either way. DepositPayTask later
        // reads its bond price.
        this.activity.orderBean = orderBean;
        this.activity.showOrderInfo();
    }

    private static OrderBean fetchOrder(Long... ids) {
        if ((ids != null) && (ids.length > 0)) {
            Long orderId = ids[0];
            try {
                BaseBean baseBean = HttpUtils.getInstance().getDataByPost(
                        "https://api.example/xzbOrder/V2/" + orderId, null, OrderBean.class);
                // A missing or unsuccessful response falls through to the null return without
                // logging. Only thrown exceptions are logged.
                if ((baseBean != null) && baseBean.success) {
                    return (OrderBean) baseBean.data;
                }
            } catch (Exception e) {
                DebugLog.error(e.getMessage());
            }
            return null;
        } else {
            return null;
        }
    }
}
