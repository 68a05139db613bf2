/*
 * Posts a grab for the activity's current demand and reports the grab count the server returns.
 * onPreExecute shows a loading dialog. grabDemand sends the demand id as sId together with a memo,
 * and turns the outcome into an int where -1 means failure. onPostExecute shows a toast and passes
 * any other value to showFinishSuccess, then dismisses the dialog.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.DemandAgainstDoBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

final class GrabDemandTask extends BaseAsyncTask {

    private BrowserDemandActivity activity;

    private GrabDemandTask(BrowserDemandActivity activity) {
        this.activity = activity;
    }

    GrabDemandTask(BrowserDemandActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return grabDemand((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Integer grabNum = (Integer) result;
        super.onPostExecute(grabNum);
        // Only -1 signals failure. A count of 0 is still shown as a successful grab.
        if (grabNum != -1) {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.grab_success);
            activity.showFinishSuccess(grabNum);
        } else {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.operate_failed);
        }
        CommonUtils.dismissLoading();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoading(activity,
                activity.getString(R.string.wait_info), false);
    }

    //Async method
    private Integer grabDemand(String... params) {
        String memo = null;
        // The memo is optional and, when given, comes from the first execute argument.
        if (params != null && params.length > 0) {
            memo = params[0];
        }
        Map<String, String> data = new HashMap<String, String>();
        data.put("sId", activity.demand.getId().toString());
        // A blank or missing memo is replaced by the wish_init string, so the request always
        // carries a memo.
        if (StringUtils.isNotBlank(memo)) {
            data.put("memo", memo);
        } else {
            data.put("memo", activity.getResourceString(R.string.wish_init));
        }
        int grabNum;
        try {
            BaseBean bean = HttpUtils.getInstance().getDataByPost(
                    "https://app.service.example/xzbSupplydemandGrab", data, DemandAgainstDoBean.class);
            if (bean == null || !bean.success) {
                grabNum = -1;
            } else {
                // Starts at 0 so a successful post still counts as success when grabNum cannot be
                // parsed. For example, "3" gives 3, while null or "abc" leaves 0.
                grabNum = 0;
                try {
                    grabNum = Integer.parseInt(((DemandAgainstDoBean) bean.data).grabNum);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            grabNum = -1;
        }
        return grabNum;
    }
}
