/*
 * Reacts to a year and month picked in a date dialog by building a new month grid for
 * CalendarActivity and sliding it in. It then resets the activity's date state and starts a
 * schedule reload. It writes straight into the activity's fields (currentYear/Month/Day,
 * yearStr/monthStr/dayStr, monthAdapter, dayGrid), so the activity and this listener share that
 * state. Order matters: the new grid is bound before it joins the flipper, and the flip direction
 * is chosen against the old currentYear/currentMonth, which are overwritten only afterwards.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * 年月选择监听器
 */
final class CalendarDateSetListener implements DatePickerDialog.OnDateSetListener {

    private CalendarActivity activity;

    CalendarDateSetListener(CalendarActivity context) {
        this.activity = context;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based while currentMonth is one-based, hence the +1; picking the
        // month already shown does nothing, even if the day differs.
        if (year == activity.currentYear && activity.currentMonth == monthOfYear + 1) {
            return;
        }
        /**
         * 判定设置日期是否在范围内,此处只允许(1901-2049)
         */
        if ((year >= 1901) && (year <= 2049)) {
            activity.createGridView();
            /**
             * 设置大框内的动画,采用开启另一个view的方式实现 要显示的内容绑定数据源
             */
            activity.monthAdapter = new ScheduleCalendarAdapter(activity, activity.getResources(), year,
                                                                monthOfYear + 1, dayOfMonth);
            activity.dayGrid.setAdapter(activity.monthAdapter);
            activity.updateHeader();
            /**
             * 添加新的gridview,并删除前一个gridview
             */
            activity.calendarFlipper.addView(activity.dayGrid, 1);
            // Compared against the month still shown: a later year, or a later month of the same
            // year, uses the push-left animation and showNext (e.g. showing 2020/5 and picking
            // 2020/7); any earlier month uses push-right and showPrevious.
            if ((year == activity.currentYear && (monthOfYear + 1) > activity.currentMonth) || year > activity.currentYear) {
                activity.calendarFlipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.schedule_v2_push_left_in));
                activity.calendarFlipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.schedule_v2_push_left_out));
                activity.calendarFlipper.showNext();
            } else {
                activity.calendarFlipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.schedule_v2_push_right_in));
                activity.calendarFlipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.schedule_v2_push_right_out));
                activity.calendarFlipper.showPrevious();
            }
            // After the flip the old grid sits at index 0, so removing it leaves only the new grid
            // in the flipper.
            activity.calendarFlipper.removeViewAt(0);

            activity.currentYear = year;
            activity.currentMonth = monthOfYear + 1;
            activity.currentDay = dayOfMonth;

            CalendarActivity.resetMonthOffset(activity, 0);
            CalendarActivity.resetDayOffset(activity, 0);

            activity.yearStr = String.valueOf(year);
            activity.monthStr = String.valueOf(monthOfYear + 1);
            // The selected day string becomes the first of the month, and the selection moves to
            // the leading-count position, which is the first in-month cell.
            activity.dayStr = "1";
            activity.setSelection(activity.monthAdapter.getLeadingCount());

            // A load starts only when there is no load task or the last one was cancelled; true
            // asks the task to refresh the selected day's slots once the list arrives.
            if (CommonUtils.isNullOrCancelled(activity.scheduleListTask)) {
				activity.scheduleListTask = new ScheduleLoadTask(activity, true);
				activity.scheduleListTask.execute(new Long[]{activity.userId});
            }
        } else {
            new AlertDialog.Builder(activity).setTitle("错误日期").setMessage("跳转日期范围(1901/1/1-2049/12/31)")
                                             .setPositiveButton("确认", null)
                                             .show();
        }
    }
};
