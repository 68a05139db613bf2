/*
 * Turns a date picked in the dialog into epoch milliseconds, stores them in the activity's
 * dateMillis, and refreshes the date text.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.format.Time;
import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;

final class DateSetHandler implements DatePickerDialog.OnDateSetListener {
	private WriteSupplyDemandActivity activity;
	private View view;

	public DateSetHandler(WriteSupplyDemandActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onDateSet(DatePickerDialog dialog, int year,
			int monthOfYear, int dayOfMonth) {
		Time time = new Time();
		long dateTime = 0;
		// The date is built only when the clicked view is dateSelect; for any other view
		// dateMillis is set to 0.
		if (view == activity.dateSelect) {
			time.year = year;
			time.month = monthOfYear;
			time.monthDay = dayOfMonth;
			// normalize(true) ignores daylight time and returns milliseconds, so a pick of year
			// 2020, month 0, day 5 becomes midnight local time on January 5.
			dateTime = time.normalize(true);
		}
		activity.dateMillis = dateTime;
		activity.setDateText(activity.dateSelect, dateTime);
	}
}
