/*
 * Reloads the order whose id is the first execute argument and hands it to the remaining-payment
 * activity. onPostExecute calls showOrderInfo after every run, so the screen is redrawn whether or
 * not a new order arrived.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

/**
 * 订单信息查询任务: reloads the order by id and shows it.
 */
final class OrderLoadTask extends BaseAsyncTask {

    private OrderRemainingPaymentAcitvity activity;

    OrderLoadTask(OrderRemainingPaymentAcitvity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // With no id argument no request is made, and the activity just redraws its current order.
        if (objects == null || objects.length == 0) {
            return null;
        }
        try {
            BaseBean baseBean = HttpUtils.getInstance().getDataByPost(
                    "https://api.example/xzbOrder/V2/" + objects[0], null, OrderBean.class);
            // An exception or an unsuccessful reply falls through to null, so activity.order is
            // left as it was.
            if (baseBean != null && baseBean.success) {
                return baseBean.data;
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute(o);
        // A failed load keeps the order passed in the intent.
        if (o != null) {
            activity.order = (OrderBean) o;
        }
        activity.showOrderInfo();
    }
}
