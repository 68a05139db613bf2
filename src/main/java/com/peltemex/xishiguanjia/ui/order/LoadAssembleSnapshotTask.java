/*
 * Fetches the assemble snapshot for one order and hands it to the order detail screen.
 * doInBackground posts with no body to the snapshot endpoint. onPostExecute stores the result in
 * activity.assembleBean and calls fillAssembleInfo.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

final class LoadAssembleSnapshotTask extends BaseAsyncTask {

    private OrderReserveShowActivity activity;

    LoadAssembleSnapshotTask(OrderReserveShowActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(final Object... objects) {
        return requestAssembleSnapshot((Long[]) objects);
    }

    @Override
    protected void onPostExecute(final Object object) {
        super.onPostExecute((AssembleBean) object);
        AssembleBean bean = (AssembleBean) object;
        // The result is assigned even when null, so a failed request clears any earlier snapshot
        // and fillAssembleInfo has to handle null.
        activity.assembleBean = bean;
        activity.fillAssembleInfo();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    private static AssembleBean requestAssembleSnapshot(final Long... params) {
        AssembleBean bean = null;

        if (params != null && params.length > 0) {
            // Callers pass the order id in a Long[] and only the first element is used. A null or
            // empty array skips the request and yields null.
            final Long orderId = params[0];
            try {
                final BaseBean response = HttpUtils.getInstance().getDataByPost("https://api.backend.example/xzbOrder/assembleSnapshot/" + orderId, null, AssembleBean.class);
                if (response != null && response.success) {
                    bean = (AssembleBean) response.data;
                }
            } catch (Exception e) {}
        }

        return bean;
    }

}
