package com.peltemex.xishiguanjia.ui.team;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.peltemex.xishiguanjia.view.EditTextSelect;

import java.util.Calendar;

/**
 * Writes the picked day into the search form's date field. Only year, month and day are
 * replaced, so the stored millis keep the current time of day.
 */
final class DateSelectListener implements DatePickerDialog.OnDateSetListener {
    private SquareSearchActivityV2 activity;
    private EditTextSelect dateInput;

    DateSelectListener(SquareSearchActivityV2 activity, EditTextSelect dateInput) {
        this.activity = activity;
        this.dateInput = dateInput;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        activity.setDateText(dateInput, calendar.getTimeInMillis());
    }
}
