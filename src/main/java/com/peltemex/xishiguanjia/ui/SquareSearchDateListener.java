/*
 * Turns the picked date into epoch milliseconds, stores it on the search activity and shows it in
 * the given field.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.format.Time;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.peltemex.xishiguanjia.view.EditTextSelect;

final class SquareSearchDateListener implements DatePickerDialog.OnDateSetListener {

    private SquareSearchActivity activity;

    private EditTextSelect editText;

    public SquareSearchDateListener(SquareSearchActivity activity, EditTextSelect editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        Time time = new Time();
        time.year = year;
        time.month = month;
        time.monthDay = day;

        // Hour, minute and second keep Time's default of zero, so the value is the start of that
        // day in the local zone. normalize(true) ignores the daylight-saving flag and returns
        // those milliseconds.
        long millis = time.normalize(true);
        activity.searchDateMillis = millis;

        SquareSearchActivity.showSelectedDate(activity, editText, millis);
    }

}
