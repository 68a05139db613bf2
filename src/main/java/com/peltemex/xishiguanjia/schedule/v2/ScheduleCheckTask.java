/*
 * In the background, asks the schedule service whether a user's schedule on a given date can be
 * edited. On the main thread it passes the result to WriteScheduleV2Activity.applyScheduleCheck,
 * or shows a load-failure toast when there is none. The parameters are a user id followed by a
 * time in milliseconds, which is formatted into the request path.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.ScheduleCheckBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.FileCache;

/**
 * 类说明：检测日程是否可以编辑
 */
final class ScheduleCheckTask extends BaseAsyncTask {

    private WriteScheduleV2Activity activity;

    ScheduleCheckTask(WriteScheduleV2Activity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadScheduleCheck((Long[]) params);
    }

    @Override
    protected final void onPostExecute(Object bean) {
        super.onPostExecute(bean);
        ScheduleCheckBean scheduleCheckBean = (ScheduleCheckBean) bean;
        if (scheduleCheckBean != null) {
            activity.applyScheduleCheck(scheduleCheckBean);
        } else {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.order_reserve_schedule_load_fail);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private static ScheduleCheckBean loadScheduleCheck(Long... params) {
        ScheduleCheckBean scheduleCheckBean = null;
        // params[1] is read without checking the length, so callers must pass both the user id and
        // the time.
        if (params != null && params.length > 0) {
            Long userId = params[0];
            String dateStr = DateUtils2.formatShortDateTime(params[1].longValue());
            try {
                String url = "https://app.schedule-service.example/xzbSchedule/" + userId + "/" + dateStr;
                BaseBean baseBean = HttpUtils.getInstance().getDataByGet(url, null, ScheduleCheckBean.class);
                // A successful response with no data still yields an empty bean. So null reaches
                // onPostExecute only when the request threw, the response was missing or
                // unsuccessful, or no parameters were given.
                if (baseBean != null && baseBean.success) {
                    scheduleCheckBean = (ScheduleCheckBean) baseBean.data;
                    if (scheduleCheckBean == null) {
                        scheduleCheckBean = new ScheduleCheckBean();
                    }
                }
            } catch (Exception e) {
                // 请求失败时返回null
            }
        }
        return scheduleCheckBean;
    }
}
