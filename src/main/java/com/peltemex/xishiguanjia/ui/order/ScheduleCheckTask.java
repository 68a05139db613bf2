package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.ScheduleCheckBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.FileCache;

/**
 * 档期校验: asks which time slots of a day the provider's schedule already holds, then lets the
 * reserve screen enable the free slots.
 */
final class ScheduleCheckTask extends BaseAsyncTask {

    private OrderReserveActivity activity;

    ScheduleCheckTask(OrderReserveActivity activity) {
        this.activity = activity;
    }

    /** Checks the schedule of the user on the day of timeMillis. */
    void startTask(Long userId, long timeMillis) {
        execute(new Long[]{userId, Long.valueOf(timeMillis)});
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        ScheduleCheckBean scheduleCheckBean = null;
        if (params != null && params.length > 1) {
            Long userId = (Long) params[0];
            String dateStr = DateUtils2.formatShortDateTime(((Long) params[1]).longValue());
            try {
                BaseBean baseBean = HttpUtils.getInstance().getDataByGet(
                        "https://app.schedule-service.example/xzbSchedule/" + userId + "/" + dateStr, null,
                        ScheduleCheckBean.class);
                if (baseBean != null && baseBean.success) {
                    scheduleCheckBean = (ScheduleCheckBean) baseBean.data;
                    // A successful reply with no payload means every slot is free.
                    if (scheduleCheckBean == null) {
                        scheduleCheckBean = new ScheduleCheckBean();
                    }
                }
            } catch (Exception e) {
            }
        }
        return scheduleCheckBean;
    }

    @Override
    protected final void onPostExecute(Object bean) {
        super.onPostExecute(bean);
        if (bean != null) {
            activity.applyScheduleCheck((ScheduleCheckBean) bean);
        } else {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.order_reserve_schedule_load_fail);
        }
    }
}
