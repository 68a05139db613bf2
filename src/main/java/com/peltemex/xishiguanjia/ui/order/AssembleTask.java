/*
 * Loads an order's assemble snapshot in the background and gives it to the activity, which then
 * refreshes its subscribe title; the order id comes as the first execute argument.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

/**
 * 快照查询任务: loads the order's assemble snapshot by order id.
 */
final class AssembleTask extends BaseAsyncTask {

    private OrderRemainingPaymentAcitvity activity;

    AssembleTask(OrderRemainingPaymentAcitvity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        if (objects == null || objects.length == 0) {
            return null;
        }
        try {
            BaseBean baseBean = HttpUtils.getInstance().getDataByPost(
                    "https://api.example/xzbOrder/assembleSnapshot/" + objects[0], null, AssembleBean.class);
            // Only a reply marked success yields its data; no argument, a failed reply or any
            // exception gives null.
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
        // A null result is stored as it is, and updateSubscribeTitle still runs.
        activity.assemble = (AssembleBean) o;
        activity.updateSubscribeTitle();
    }
}
