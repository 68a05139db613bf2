/*
 * Fetches one order with a POST whose URL ends with the activity's orderId and sends no body
 * parameters. The request runs in doInBackground, and onPostExecute on the main thread receives
 * either the reply's data or null. With an order it stores the order on the activity, shows it and
 * passes it to loadRecommendUsers, so that load only ever starts with a non-null order. With null
 * it shows the load-failed toast.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import android.util.Log;
import android.widget.Toast;

/**
 * 订单信息查询任务: loads the paid order, shows it and then loads the recommended users.
 */
final class OrderDetailLoadTask extends BaseAsyncTask {

    private OrderPaymentResultActivity activity;

    OrderDetailLoadTask(OrderPaymentResultActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        try {
            BaseBean baseBean = HttpUtils.getInstance().getDataByPost(
                    "https://api.example/xzbOrder/V2/" + activity.orderId, null, OrderBean.class);
            // A null reply and a reply with success false both fall through to null, as does a
            // thrown exception after it is logged.
            if (baseBean != null && baseBean.success) {
                return baseBean.data;
            }
        } catch (Exception e) {
            Log.e("OrderDetailLoadTask", "load order failed", e);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object o) {
        OrderBean orderBean = (OrderBean) o;
        super.onPostExecute(orderBean);
        if (orderBean != null) {
            // The order is set on the activity before showOrderInfo and loadRecommendUsers run.
            activity.order = orderBean;
            activity.showOrderInfo();
            activity.loadRecommendUsers(orderBean);
        } else {
            Toast.makeText(activity, "订单信息加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
