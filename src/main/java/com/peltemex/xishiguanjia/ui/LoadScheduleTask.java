/*
 * Fetches the week schedule list for the profile in the activity's userId with a GET whose path
 * ends in that id. fetchSchedules returns the reply's list, or null when the reply is missing,
 * unsuccessful or the call throws. When the call throws, the exception message is logged at debug
 * level before null is returned. onPostExecute then passes the result to the activity.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.PersonalInfoScheduleBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.DebugLog;

import java.util.List;

/**
 * 加载本周排档数据
 *
 * 
 */
final class LoadScheduleTask extends BaseAsyncTask {

    private PersonalInfomationActivity activity;

    private LoadScheduleTask(PersonalInfomationActivity activity) {
        this.activity = activity;
    }

    LoadScheduleTask(PersonalInfomationActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.fetchSchedules();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((List<PersonalInfoScheduleBean>)result);

        // onScheduleLoaded receives null on failure, and onSectionLoaded runs regardless.
        this.activity.onScheduleLoaded((List<PersonalInfoScheduleBean>)result);
        this.activity.onSectionLoaded();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private List<PersonalInfoScheduleBean> fetchSchedules() {
        try {
            // No query values are sent, so the id is carried only in the path.
            BaseBean<List<PersonalInfoScheduleBean>> bean = HttpUtils.getInstance().getDataListByGet("https://api.service.example/xzbSchedule/week/" + this.activity.userId,
                    null, PersonalInfoScheduleBean.class);

            // The success flag is unboxed here, so a null flag throws and ends in the catch below.
            if (bean != null && bean.success) {
                return bean.data;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Among the Load tasks in this package, only this one logs the failure before
            // returning null.
            DebugLog.debug(e.getMessage());
            return null;
        }
    }
}
