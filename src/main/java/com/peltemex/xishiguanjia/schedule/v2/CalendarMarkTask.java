/*
 * In the background, picks out the loaded schedules whose start falls on a given day of the month.
 * On the main thread it resets the three time-slot views and binds each match to the slot its type
 * code names. It reads scheduleList, userId and the yearStr/monthStr/dayStr strings set by the
 * click and load handlers. It rebuilds dateKey from scratch, appending one type code for each
 * entry it binds. It ends by showing or hiding the add button, based on the filled slots, the date
 * check and whether the viewed user is the current one.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：筛选选中日期的日程并刷新各时间段的显示
 */
final class CalendarMarkTask extends BaseAsyncTask {

    private CalendarActivity activity;

    CalendarMarkTask(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        int day = ((Integer[]) params)[0];
        List<ScheduleEntity> entityList = new ArrayList<>();
        if (activity.scheduleList != null && activity.scheduleList.size() > 0) {
            for (ScheduleEntity entity : activity.scheduleList) {
                // Only the day of month is compared, not year or month, so this depends on
                // scheduleList holding just the shown month, as ScheduleLoadTask loads it.
                if (DateUtils2.parseLongDateTime(entity.getStartTime()).getDate() == day) {
                    entityList.add(entity);
                }
            }
        }
        return entityList;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onPostExecute(Object bean) {
        super.onPostExecute(bean);
        List<ScheduleEntity> entityList = (List<ScheduleEntity>) bean;

        boolean editable = CalendarActivity.isCurrentUser(activity.userId);
        boolean passed = DateUtils2.isDateInFuture(Integer.valueOf(activity.yearStr).intValue(),
                                                   Integer.valueOf(activity.monthStr).intValue(),
                                                   Integer.valueOf(activity.dayStr).intValue());
        // dateKey is cleared and every slot reset before binding, so slots with no matching entry
        // return to their empty state.
        activity.dateKey = "";
        activity.eventViewOne.setScheduleState(editable, "1", passed);
        activity.eventViewTwo.setScheduleState(editable, "2", passed);
        activity.eventViewThree.setScheduleState(editable, "3", passed);

        if (entityList != null && entityList.size() > 0) {
            for (ScheduleEntity entity : entityList) {
                if (StringUtils.equalsIgnoreCase("1", entity.getType())) {
                    activity.eventViewOne.bindEntity(entity, editable);
                    CalendarActivity.appendDateKey(activity, "1");
                } else if (StringUtils.equalsIgnoreCase("2", entity.getType())) {
                    activity.eventViewTwo.bindEntity(entity, editable);
                    CalendarActivity.appendDateKey(activity, "2");
                }
                // This check stands apart from the else-if chain above, but a type equals at most
                // one code, so each entry still lands in at most one slot.
                if (StringUtils.equalsIgnoreCase("3", entity.getType())) {
                    activity.eventViewThree.bindEntity(entity, editable);
                    CalendarActivity.appendDateKey(activity, "3");
                }
            }
            // A dateKey of length 3 means three entries were bound, e.g. "123" with all three
            // slots taken, and the button is hidden; otherwise it is shown only to the current
            // user.
            if (activity.dateKey.length() == 3 || DateUtils2.isDateInFuture(Integer.valueOf(activity.yearStr)
                                                                                   .intValue(), Integer.valueOf
                    (activity.monthStr).intValue(), Integer.valueOf(activity.dayStr).intValue())) {
                activity.addButton.hide();
            } else {
                if (CalendarActivity.isCurrentUser(activity.userId)) {
                    activity.addButton.show();
                }
            }
        } else {
            // With no entries for the day, the button depends only on the date check and on
            // whether the viewed user is the current one.
            if (!passed) {
                if (CalendarActivity.isCurrentUser(activity.userId)) {
                    activity.addButton.show();
                }
            } else {
                activity.addButton.hide();
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
