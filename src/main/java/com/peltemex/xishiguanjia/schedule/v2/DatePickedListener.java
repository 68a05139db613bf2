/*
 * Receives the date chosen in the date picker dialog. It stores the date on
 * WriteScheduleV2Activity as year, one-based month and day, then passes the date in milliseconds
 * to setScheduleDate.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.text.format.Time;
import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;

/**
 * 类说明：日期选择后的回调
 */
final class DatePickedListener implements DatePickerDialog.OnDateSetListener {

    private WriteScheduleV2Activity activity;

    private View view;

    public DatePickedListener(WriteScheduleV2Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        Time time = new Time();
        long mills = 0L;
        // Milliseconds are worked out only when the picker was opened from scheduleV2Data; for any
        // other view, mills stays 0.
        if (view == activity.scheduleV2Data) {
            time.year = year;
            time.month = monthOfYear;
            time.monthDay = dayOfMonth;
            // Time takes a zero-based month, so monthOfYear goes in unchanged here but is stored
            // plus one on the activity.
            mills = time.normalize(true);
        }
        activity.year = year;
        activity.month = monthOfYear + 1;
        activity.day = dayOfMonth;
        activity.setScheduleDate(activity.scheduleV2Data, mills);
    }
}
