/*
 * Creates an order on the server and moves the reservation screen on to it. onPreExecute shows a
 * loading tip. doInBackground posts the first OrderBean's map, built with activity.isDemand, to
 * the order endpoint and returns the new id as a Long. onPostExecute hides the tip, shows a toast
 * and calls onOrderCreated when an id came back.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.util.Log;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.Map;

final class SubmitOrderTask extends BaseAsyncTask {

    SubmitOrderTask(OrderReserveActivity activity) {
        this.activity = activity;
    }

    private OrderReserveActivity activity;

    @Override
    protected Object doInBackground(final Object... objects) {
        return requestOrder((OrderBean[]) objects);
    }

    @Override
    protected void onPostExecute(final Object object) {
        // A null id covers missing parameters, an unsuccessful response and a thrown exception
        // alike, and each gets the failure toast.
        final Long id = (Long) object;
        super.onPostExecute(id);
        CommonUtils.dismissLoading();
        if (id != null) {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.order_toast_create_ok);
            activity.onOrderCreated(id);
        }
        else {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.order_toast_create_fail);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.order_loading_create, false);
    }

    private Long requestOrder(final OrderBean... params) {
        Long id = null;

        if (params != null && params.length > 0) {
            final OrderBean orderBean = params[0];
            // isDemand is read on the background thread and passed to toMap, so the request body
            // can differ with that flag.
            final Map<String, String> requestData = orderBean.toMap(activity.isDemand);

            try {
                BaseBean result = HttpUtils.getInstance().getDataByPost("https://api.backend.example/xzbOrder", requestData, Long.class);
                if (result != null && result.success) {
                    id = (Long) result.data;
                }
            } catch (Exception e) {
                // Failures are logged and leave id null rather than reaching the caller.
                Log.e("SubmitOrderTask", "Order submission failed", e);
            }
        }

        return id;
    }

}
