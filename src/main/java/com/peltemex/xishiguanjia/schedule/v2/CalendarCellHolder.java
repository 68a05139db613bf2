/*
 * Caches one calendar cell's two labels and three marker dots for reuse.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;

final class CalendarCellHolder {
	AutoFitTextView dateView;
	AutoFitTextView lunarView;
	View dot1;
	View dot2;
	View dot3;

	CalendarCellHolder(ScheduleCalendarAdapter adapter) {
	}
}
