/*
 * Opens a date picker seeded from a given Time when a view is clicked. Its DateSetHandler is given
 * the clicked view, so the handler can tell which field was tapped.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.format.Time;
import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;

final class DatePickerClickListener implements View.OnClickListener {
	private WriteSupplyDemandActivity activity;
	private Time time;

	public DatePickerClickListener(WriteSupplyDemandActivity activity, Time time) {
		this.activity = activity;
		this.time = time;
	}

	@Override
	public final void onClick(View v) {
		// The dialog starts on the stored Time's year, zero-based month and day of month.
		DatePickerDialog pickerDialog = DatePickerDialog.newInstance(
				new DateSetHandler(activity, v), time.year, time.month,
				time.monthDay);
		// The week starts on the default locale's first weekday, and one tap on a day closes the
		// dialog.
		pickerDialog.setFirstDayOfWeek(java.util.Calendar.getInstance().getFirstDayOfWeek());
		pickerDialog.setCloseOnSingleTapDay(true);
		pickerDialog.setVibrate(false);
		pickerDialog.show(activity.getSupportFragmentManager(),
				"tag_date");
	}
}
