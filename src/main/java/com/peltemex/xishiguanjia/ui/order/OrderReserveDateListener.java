/*
 * Turns the date picked in the reservation date picker into epoch milliseconds and passes them to
 * OrderReserveActivity.updateDate.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.text.format.Time;

import com.fourmob.datetimepicker.date.DatePickerDialog;

final class OrderReserveDateListener implements DatePickerDialog.OnDateSetListener {

    private OrderReserveActivity activity;

    public OrderReserveDateListener(OrderReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(final DatePickerDialog dialog, final int year, final int monthOfYear, final int dayOfMonth) {
        Time d = new Time();
        d.year = year;
        d.month = monthOfYear;
        d.monthDay = dayOfMonth;
        // monthOfYear is zero-based like Time.month, so it is copied without a shift.
        // normalize(true) ignores DST when it computes the millis.
        final long time = d.normalize(true);

        activity.updateDate(time);
    }

}
