/*
 * Handles taps on cells of the month grid. A cell inside the shown month selects that day and
 * starts a CalendarMarkTask to refresh the day's slots. A cell from the neighbouring months pages
 * the calendar. Cells are classified by their position against the adapter's leading count and
 * last-day index. The listener sets dayStr, yearStr, monthStr, selection and scheduleSyncTask on
 * the activity, and CalendarMarkTask later reads those.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * 类说明：日历日期点击
 */
final class CalendarItemClickListener implements AdapterView.OnItemClickListener {

    private CalendarActivity activity;

    CalendarItemClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击任何一个item，得到这个item的日期，本月范围外的日期用于翻月
        int startPosition = activity.monthAdapter.getLeadingCount();
        int endPosition = activity.monthAdapter.getLastDayIndex();
        if ((startPosition <= position) && (position <= endPosition)) {
            // The cell text holds the day number before the first dot, and only that part is kept
            // as the day string.
            String scheduleDay = activity.monthAdapter.getCell(position).split("\\.")[0]; // 这一天的阳历
            // 设置状态
            view.setSelected(true);
            view.findViewById(R.id.item_tv).setSelected(true);
            // 避免点击已经选中的日期仍然刷新
            if (!StringUtils.equals(scheduleDay, activity.dayStr)) {
                activity.dayStr = scheduleDay;
                activity.yearStr = activity.monthAdapter.getYear();
                activity.monthStr = activity.monthAdapter.getMonth();
                DebugLog.debug("selectedMonth:" + activity.monthStr);
                DebugLog.debug("GridView点击对象:" + view.toString() + "  "
                                       + activity.monthAdapter.getItem(position).toString());
                // The position is kept so ScheduleDeleteTask can scroll the grid back to it after
                // redrawing.
                activity.selection = position;

                // If a mark task is still pending, it is cancelled so the slots are refreshed
                // for this click.
                if (!CommonUtils.isNullOrCancelled(activity.scheduleSyncTask)) {
                    activity.scheduleSyncTask.cancel(true);
                }
                activity.scheduleSyncTask = new CalendarMarkTask(activity);
                // 启动后台任务
                activity.scheduleSyncTask.executeOnExecutor(BaseAsyncTask.THREAD_POOL_EXECUTOR,
                                                            new Integer[]{Integer.valueOf(activity.dayStr)});
            }
        } else {
            // 否则是点击到非本月的日期
            // 但是由于点击的不一定是当前月的日期，所以一次性全部设置为未选中
            view.setSelected(false);
            view.findViewById(R.id.item_tv).setSelected(false);
            // The distance in cells is passed on: with a leading count of 3, a tap at position 1
            // moves back by 2, and a tap two cells past the last day moves forward by 2.
            if (position < startPosition) {
                // 跳转到上一个月
                activity.moveToPreviousMonth(startPosition - position);
            } else if (position > endPosition) {
                // 跳转到下一个月
                activity.moveToNextMonth(position - endPosition);
            }
        }
    }
}
