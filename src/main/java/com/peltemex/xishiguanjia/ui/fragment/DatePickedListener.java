/*
 * Turns the date the picker returns into milliseconds through android.text.format.Time and hands
 * them, with the target field, to the search fragment.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.text.format.Time;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.peltemex.xishiguanjia.view.EditTextSelect;

/**
 * Shows the picked day in the date field and keeps it, in milliseconds, for the search.
 */
final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    private SquareSearchFragmentV2 fragment;
    private EditTextSelect field;

    DatePickedListener(SquareSearchFragmentV2 fragment, EditTextSelect field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public final void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // A new Time keeps hour, minute and second at zero, so the value is midnight of the picked
        // day in the default zone; monthOfYear is zero-based like Time.month, so 0 means January.
        Time time = new Time();
        time.year = year;
        time.month = monthOfYear;
        time.monthDay = dayOfMonth;
        SquareSearchFragmentV2.showSelectedDate(fragment, field, time.normalize(true));
    }
}
