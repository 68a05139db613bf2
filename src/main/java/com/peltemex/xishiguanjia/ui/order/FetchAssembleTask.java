/*
 * Loads an assemble snapshot for one order off the UI thread and hands it to OrderJudgeActivity.
 * doInBackground passes the order id to fetchAssemble, which requests the snapshot URL through
 * HttpUtils. onPostExecute then stores the result in activity.assemble and calls bindAssemble.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

final class FetchAssembleTask extends BaseAsyncTask {

    private OrderJudgeActivity activity;

    private FetchAssembleTask(OrderJudgeActivity activity) {
        this.activity = activity;
    }

    FetchAssembleTask(OrderJudgeActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        // The cast needs the task to be executed with a Long array, and only its first element is
        // read.
        return fetchAssemble((Long[]) args);
    }

    @Override
    protected final void onPostExecute(Object result) {
        AssembleBean bean = (AssembleBean) result;
        super.onPostExecute(bean);
        // A null result is stored and bound as well, so bindAssemble receives the activity even
        // when no snapshot came back.
        activity.assemble = bean;
        OrderJudgeActivity.bindAssemble(activity);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private static AssembleBean fetchAssemble(Long... data) {
        // Stays null for empty input, for an unsuccessful response, or when the request throws,
        // because the exception is swallowed.
        AssembleBean bean = null;
        if (data != null && data.length > 0) {
            Long orderId = data[0];

            try {
                String url = "https://app.service.example/xzbOrder/assembleSnapshot/" + orderId;
                BaseBean baseBean = HttpUtils.getInstance().getDataByPost(url,
                        null, AssembleBean.class);
                if (baseBean != null && baseBean.success) {
                    bean = ((AssembleBean) baseBean.data);
                }
            } catch (Exception e) {

            }
        }
        return bean;
    }
}
