/*
 * Fetches the demand named by the activity's demandId with a GET and hands the result to
 * showDemand on the UI thread. A null response, a false success flag and any exception all arrive
 * there as null. showDemand must therefore accept a null argument.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.DebugLog;

final class LoadDemandTask extends BaseAsyncTask {

    private BrowserDemandActivity activity;

    private LoadDemandTask(BrowserDemandActivity activity) {
        this.activity = activity;
    }

    LoadDemandTask(BrowserDemandActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadDemand();
    }

    @Override
    protected final void onPostExecute(Object result) {
        MessageBeanV2 data = (MessageBeanV2) result;
        super.onPostExecute(data);
        activity.showDemand(data);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    //Async method
    private MessageBeanV2 loadDemand() {
        try {
            BaseBean bean = HttpUtils.getInstance().getDataByGet(
                    "https://app.service.example/xzbSupplydemand/" + String.valueOf(activity.demandId),
                    null, MessageBeanV2.class);
            if (bean == null || !bean.success) {
                return null;
            }
            MessageBeanV2 data = (MessageBeanV2) bean.data;
            if (data != null) {
                // Sets the activity's isExpanded from getIsGrab on the background thread. This
                // happens before onPostExecute, so the flag is ready by the time showDemand runs.
                activity.isExpanded = data.getIsGrab();
            }
            return data;
        } catch (Exception e) {
            DebugLog.error(e.getMessage());
        }
        return null;
    }
}
