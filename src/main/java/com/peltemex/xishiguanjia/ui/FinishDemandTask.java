/*
 * Marks a demand as finished on the server with a PUT, then updates the demand screen.
 * onPreExecute shows a loading dialog that cannot be cancelled. doInBackground sends the request
 * for the demand id given as the first parameter. On success, onPostExecute on the UI thread
 * applies the finished state: type reset, progress marker closed, markFromPay called, a share
 * button in the title bar, an event on the bus and the rows redrawn. On failure it shows a toast.
 * The loading dialog is dismissed in both cases.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.event.DemandEvent;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class FinishDemandTask extends BaseAsyncTask {

    private int demandId;
    /**
     * Package-visible so that DemandTitleBarListener can reach the activity through this task.
     */
    final BrowserDemandActivity activity;

    private FinishDemandTask(BrowserDemandActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored and only selects this constructor.
     */
    FinishDemandTask(BrowserDemandActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return finishDemand((Integer[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean finishSuccess = (Boolean) result;
        super.onPostExecute(finishSuccess);
        // finishDemand returns only true or false, never null, so unboxing here never meets a
        // null.
        if (finishSuccess) {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.finish_success);
            activity.demand.setType(0);
            activity.progressFlag.showClosed();
            activity.markFromPay();
            activity.titleBar.setRightText(activity.getResourceString(R.string.share));
            // Swaps the title-bar handler, so the right button now shares the finished demand
            // instead of doing what it did before.
            activity.titleBar.setViewClickListener(new DemandTitleBarListener(this));
            RxBus.getDefault().post(new DemandEvent(4, activity.demand.getId(),
                    activity.fragmentType));
            // Redraws the rows so that DemandAdapter reads the activity's updated state again.
            activity.demandAdapter.notifyDataSetChanged();
        } else {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.finish_failed);
        }
        if (CommonUtils.isLoadingShowing()) {
            CommonUtils.dismissLoading();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.wait_info, false);
    }

    //Async method
    private Boolean finishDemand(Integer... params) {
        // With no parameters the task sends no request and reports false.
        if (params != null && params.length > 0) {
            demandId = params[0];
            int isGrabbed = params[1];
            final String url = "https://app.service.example/xzbSupplydemand/finish/" + demandId + "/0";
            boolean isFinishSuccess;
            try {
                BaseBean bean = HttpUtils.getInstance().getDataByPut(
                        url, null, Boolean.class);
                // Success needs both a non-null response and its success flag set to true.
                isFinishSuccess = !(bean == null || !bean.success);
            } catch (Exception e) {
                DebugLog.error(e.getMessage());
                isFinishSuccess = false;
            }
            return isFinishSuccess;
        }
        return false;
    }
}
