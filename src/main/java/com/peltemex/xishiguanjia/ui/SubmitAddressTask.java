/*
 * Saves a detailed address, together with the activity's longitude and latitude, for the record
 * whose bId the activity's bean holds. onPreExecute shows the title-bar progress. submitAddress
 * posts the values in the background and returns "success", an empty string or null. onPostExecute
 * shows the success toast only for a non-blank result and the failure toast otherwise, then hides
 * the progress.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交详细地址任务
 * 
 *
 */
final class SubmitAddressTask extends BaseAsyncTask {

    private PersonalInfoSelfActivity activity;

    private SubmitAddressTask(PersonalInfoSelfActivity activity) {
        this.activity = activity;
    }

    SubmitAddressTask(PersonalInfoSelfActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The varargs array must really be a String[], as when execute is called with String
        // arguments, or this cast throws.
        return this.submitAddress((String[])params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((String)result);
        if (StringUtils.isNotBlank((String)result)) {
            FileCache.showShortToast(this.activity.getApplicationContext(), R.string.personal_info_self_location_save_success);
        } else {
            FileCache.showShortToast(this.activity.getApplicationContext(), R.string.personal_info_self_location_save_failed);
        }
        this.activity.titleBar.hideProgress();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.titleBar.showProgress();
    }

    /**
     * 提交服务器更新详细地址信息
     * 
     * @param params
     * @return
     */
    private String submitAddress(String... params) {
        String result = null;
        // Calling with no arguments sends no request and returns null, which onPostExecute reports
        // as a failure.
        if (params != null && params.length > 0) {
            String detailedAddress = params[0];
            Map<String, String> values = new HashMap<String, String>();
            // Coordinates are read from the activity at the time the background step runs, not
            // when the task is created.
            values.put("longitude", String.valueOf(this.activity.longitude));
            values.put("latitude", String.valueOf(this.activity.latitude));
            values.put("detailedAddress", detailedAddress);
            try {
                BaseBean bean = HttpUtils.getInstance().getDataByPost("https://api.service.example/xzbUserAdditional/" + this.activity.bean.getbId(), values, Object.class);
                if (bean != null) {
                    // A successful reply maps to "success" and an unsuccessful one to "". A null
                    // bean or an exception leaves result null. Both "" and null are blank, so
                    // either one shows the failed toast.
                    result = bean.success.booleanValue() ? "success" : "";
                }
            } catch (Exception ex) {
                // After logging, result stays null.
                DebugLog.error(ex.getMessage());
            }
        }

        return result;
    }
}
