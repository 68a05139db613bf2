/*
 * Applies a date chosen in the picker dialog to the schedule fragment: it jumps the calendar
 * there, then updates the month and year labels.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.peltemex.xishiguanjia.R;

final class ScheduleDateSetListener implements DatePickerDialog.OnDateSetListener {

	private ScheduleFragmentV2 fragment;
	
	ScheduleDateSetListener(ScheduleFragmentV2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		fragment.jumpToDate(year, monthOfYear, dayOfMonth);
		// monthOfYear is zero-based, so the monthName array must start at the first month; month 0
		// shows its first entry.
		fragment.topTextMonthTv.setText(fragment.getResources().getStringArray(R.array.monthName)[monthOfYear]);
		fragment.topTextYearTv.setText(String.valueOf(year));
	}

}
