/*
 * Loads the schedules of the month shown in the activity's month adapter, and hands them to the
 * adapter so it can mark the grid. A negative user id reads entries from the local database,
 * filtered by the logged-in user's id. Any other id fetches them from the schedule service, with
 * the month's start and end as query parameters. On the main thread the list replaces
 * scheduleList, and when asked, a CalendarMarkTask is started for the selected day. The refresh
 * animation runs from onPreExecute to the end of onPostExecute.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.database.dao.ScheduleEntityDao;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明：加载当月的日程
 */
final class ScheduleLoadTask extends BaseAsyncTask {

    private CalendarActivity activity;

    /**
     * When true, the selected day's slots are refreshed once the list arrives;
     * CalendarDateSetListener passes true.
     */
    private boolean selectAfterLoad = false;

    private Long userId;

    public ScheduleLoadTask(CalendarActivity activity, boolean selectAfterLoad) {
        this.activity = activity;
        this.selectAfterLoad = selectAfterLoad;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadSchedules((Long[]) params);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onPostExecute(Object bean) {
        super.onPostExecute(bean);
        List<ScheduleEntity> entityList = (List<ScheduleEntity>) bean;
        // The list is null after a failure and is stored and passed to the adapter as it is.
        activity.scheduleList = entityList;
        activity.monthAdapter.setSchedules(entityList);
        activity.monthAdapter.notifyDataSetChanged();
        // The mark task starts only if there is no mark task or the last one was cancelled. A
        // blank dayStr falls back to day 1.
        if (selectAfterLoad && CommonUtils.isNullOrCancelled(activity.scheduleSyncTask)) {
            activity.scheduleSyncTask = new CalendarMarkTask(activity);
            activity.scheduleSyncTask.executeOnExecutor(BaseAsyncTask.THREAD_POOL_EXECUTOR,
                                         new Integer[]{Integer.valueOf(StringUtils.isBlank(activity.dayStr) ? 1 :
                                                                 Integer.valueOf(activity.dayStr).intValue())});
        }
        CalendarActivity.stopRefreshAnimation(activity);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CalendarActivity.startRefreshAnimation(activity);
    }

    @SuppressWarnings("Duplicates")
    private List<ScheduleEntity> loadSchedules(Long... params) {
        userId = params[0];
        List<ScheduleEntity> scheduleEntityList = null;

        // The month bounds come from the adapter, not from currentYear/currentMonth, so the
        // adapter for the month to load must already be in place.
        long begin = DateUtils2.getMonthStartMillis(Integer.valueOf(activity.monthAdapter.getYear()).intValue(),
                                                    Integer.valueOf(activity.monthAdapter.getMonth()).intValue());
        long end = DateUtils2.getMonthEndMillis(Integer.valueOf(activity.monthAdapter.getYear()).intValue(), Integer
                .valueOf(activity.monthAdapter.getMonth()).intValue());
        // The database query keeps entries that start at or after the month start and end at or
        // before the month end, newest start first. An entry that crosses a month boundary is
        // therefore left out.
        if (userId < 0) {
            try {
                // 自己的话直接从数据库中获取
                scheduleEntityList = com.peltemex.xishiguanjia.tip.help.CommonUtils.openDatabase(activity).getScheduleEntityDao().queryBuilder()
                                                .where(ScheduleEntityDao.Properties.StartTime.ge(begin),
                                                       ScheduleEntityDao.Properties.EndTime.le(end),
                                                       ScheduleEntityDao.Properties.UserId.eq(BaseApplication
                                                                                                      .getCurrentUserId()
                                                                                                      .longValue()))
                                                .orderDesc(ScheduleEntityDao.Properties.StartTime)
                                                .list();
            } catch (Exception e) {
                scheduleEntityList = null;
            }
        } else {
			// The remote request sends the same bounds as formatted date-time strings.
			Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("startTime", DateUtils2.formatLongDateTime(begin));
            paramsMap.put("endTime", DateUtils2.formatLongDateTime(end));
            try {
                String url = "https://app.schedule-service.example/xzbSchedule/" + userId;
                BaseBean scheduleListBean = HttpUtils.getInstance().getDataListByGet(url, paramsMap,
                                                                                     ScheduleEntity.class);
                // A successful response whose data is null leaves the list null, the same as an
                // unsuccessful one.
                if (scheduleListBean != null && scheduleListBean.success.booleanValue()) {
                    if (scheduleListBean.data != null) {
                        scheduleEntityList = (List<ScheduleEntity>) scheduleListBean.data;
                    }
                } else {
                    scheduleEntityList = null;
                }
            } catch (Exception e) {
                FileCache.showShortToast(activity, "获取数据失败");
                scheduleEntityList = null;
            }

        }
        return scheduleEntityList;
    }
}
