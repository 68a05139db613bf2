/*
 * Opens the date picker dialog on a click, preset to the fields of the Time given at construction.
 * The clicked view is handed to DatePickedListener so it can tell which field was tapped.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.text.format.Time;
import android.view.View;

import java.util.Calendar;

import com.fourmob.datetimepicker.date.DatePickerDialog;

/**
 * 类说明：日期选择的点击监听
 */
final class DatePickerClickListener implements View.OnClickListener {

    private WriteScheduleV2Activity activity;

    private Time time;

    public DatePickerClickListener(WriteScheduleV2Activity activity, Time time) {
        this.activity = activity;
        this.time = time;
    }

    @Override
    public final void onClick(View v) {
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickedListener(activity, v), time.year,
                                                               time.month, time.monthDay);
        // The week starts on the default locale's first day, and a single tap on a day closes the
        // dialog.
        dialog.setFirstDayOfWeek(Calendar.getInstance().getFirstDayOfWeek());
        dialog.setCloseOnSingleTapDay(true);
        dialog.setVibrate(false);
        dialog.show(activity.getSupportFragmentManager(), "tag_date");
    }
}
