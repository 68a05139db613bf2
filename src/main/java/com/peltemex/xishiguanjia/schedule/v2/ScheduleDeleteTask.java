/*
 * Deletes one schedule through the service in the background, then removes the matching row from
 * the local database. On the main thread it resets the slot view of the deleted type, drops the
 * entry from the loaded list and redraws the month grid. doInBackground stores the type and id in
 * fields that onPostExecute reads, so one instance serves one deletion. A refresh animation runs
 * from onPreExecute to the end of onPostExecute, on success and on failure alike.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.database.dao.ScheduleEntityDao;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

/**
 * 类说明：删除日程任务
 */
final class ScheduleDeleteTask extends BaseAsyncTask {

    private CalendarActivity activity;

    /**
     * Type of the schedule being deleted, set in the background and used to choose the slot to
     * reset; it is -1 until then.
     */
    private Long scheduleType = -1L;

    /**
     * Set only after the service reports success; otherwise it stays null.
     */
    private Long deletedScheduleId;

    ScheduleDeleteTask(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return deleteSchedule((Long[]) params);
    }

    @Override
    protected final void onPostExecute(Object bean) {
        super.onPostExecute(bean);
        Boolean result = (Boolean) bean;
        if (result) {
            boolean passed = DateUtils2.isDateInFuture(Integer.valueOf(activity.yearStr).intValue(),
                                                       Integer.valueOf(activity.monthStr).intValue(),
                                                       Integer.valueOf(activity.dayStr).intValue());
            // scheduleType is compared as a string, so only the values 1, 2 and 3 reset a slot.
            // The slot is reset as editable because ScheduleLongClickListener offers deletion only
            // to the current user.
            if (StringUtils.equals("1", String.valueOf(scheduleType))) {
                activity.eventViewOne.setScheduleState(true, "1", passed);
            } else if (StringUtils.equals("2", String.valueOf(scheduleType))) {
                activity.eventViewTwo.setScheduleState(true, "2", passed);
            } else if (StringUtils.equals("3", String.valueOf(scheduleType))) {
                activity.eventViewThree.setScheduleState(true, "3", passed);
            }
            // The deleted entry is removed from scheduleList here on the main thread, then the
            // grid markers are redrawn from that list.
            CalendarActivity.removeSchedule(activity, deletedScheduleId);
            activity.monthAdapter.setSchedules(activity.scheduleList);
            activity.monthAdapter.notifyDataSetChanged();
            // The grid is redrawn from the shortened list and scrolled back to the selection
            // stored by the grid tap.
            activity.dayGrid.setSelection(activity.selection);

            // Every occurrence of the type code is removed from dateKey, e.g. "123" with type 2
            // becomes "13", so CalendarMarkTask's length-3 check no longer counts the deleted
            // slot.
            activity.dateKey = StringUtils.replace(activity.dateKey, String.valueOf(scheduleType),
                                                                  "");
        } else {
            FileCache.showShortToast(activity.getApplicationContext(), "删除失败");
        }
        CalendarActivity.stopRefreshAnimation(activity);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CalendarActivity.startRefreshAnimation(activity);
    }

    private Boolean deleteSchedule(Long... params) {
        boolean result = true;

        // Parameters arrive by position: user id, then schedule id, then type.
        Long userId = params[0];
        Long scheduleId = params[1];
        scheduleType = params[2];

        String url = "https://app.schedule-service.example/xzbSchedule/" + userId + "/" + scheduleId;
        try {
            BaseBean baseBean = HttpUtils.getInstance().deleteData(url, null, Object.class);
            if (baseBean != null && baseBean.success) {
                // 数据库中也删除
                List<ScheduleEntity> entityList = CommonUtils.openDatabase(activity).getScheduleEntityDao()
                                                             .queryBuilder()
                                                             .where(ScheduleEntityDao.Properties.ScheduleId.eq(
                                                                     scheduleId))
                                                             .list();
                // Only the first local row with that schedule id is deleted, and when there is no
                // such row the server deletion still counts as success.
                if (entityList != null && entityList.size() > 0) {
                    ScheduleEntity entity = entityList.get(0);
                    CommonUtils.openDatabase(activity).getScheduleEntityDao().delete(entity);
                }
                // 从已经加载的日程中删除
                deletedScheduleId = scheduleId;
            } else {
                // 如果HTTP请求认为失败
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from the database step, makes the result false.
            result = false;
        }
        return result;
    }
}
