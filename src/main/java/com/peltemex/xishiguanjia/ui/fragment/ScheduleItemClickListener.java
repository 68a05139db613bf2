/*
 * Handles taps on the schedule fragment's month grid. A tap on a day of the shown month marks that
 * cell selected. When the day differs from the stored one, it records the selection and starts a
 * task that applies that day's schedule. A tap on a padding cell from a neighbouring month moves
 * the calendar by that cell's distance from the month's edge.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alipay.mobilesecuritysdk.deviceinfo.DeviceInfoCollector;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;

final class ScheduleItemClickListener implements AdapterView.OnItemClickListener {

	private ScheduleFragmentV2 fragment;
	
	ScheduleItemClickListener(ScheduleFragmentV2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int dayTag1 = fragment.monthAdapter.getLeadingCount();
		int dayTag2 = fragment.monthAdapter.getLastDayIndex();
		// Cells from getLeadingCount to getLastDayIndex, both inclusive, belong to the shown
		// month; any other cell is padding.
		if (dayTag1 <= position && position <= dayTag2) {
			// The cell text holds the day number before its first dot.
			String[] dates = fragment.monthAdapter.getCell(position).split("\\.");
			String day = dates[0];
			view.setSelected(true);
			view.findViewById(R.id.schedule_day).setSelected(true);
			view.findViewById(R.id.schedule_alp)
					.setSelected(true);

			if (!DeviceInfoCollector.equalsNullSafe(day,
					fragment.selectedDay)) {
				fragment.selectedDay = day;
				fragment.selectedYear = fragment.monthAdapter
						.getYear();
				fragment.selectedMonth = fragment.monthAdapter
						.getMonth();
				DebugLog.debug("selectedMonth:" + fragment.selectedMonth);
				DebugLog.debug("GridView点击对象:" + view.toString() + "  "
						+ fragment.monthAdapter.getItem(position).toString());
				fragment.selectedPosition = position;

                // Only one task runs at a time: if one is still pending, the new selection is
                // stored but no task starts for it.
                if (CommonUtils.isNullOrCancelled(fragment.syncTask)) {
                    fragment.syncTask = new ApplyScheduleToViewTask(fragment, (byte) 0);
                    fragment.syncTask.executeOnExecutor(BaseAsyncTask.DEFAULT_EXECUTOR,
                            new Integer[]{Integer.valueOf(fragment.selectedDay)});
                }
            }
		} else {
			fragment.selectedPosition = position;
			view.setSelected(false);
			view.findViewById(R.id.schedule_day)
					.setSelected(false);
			view.findViewById(R.id.schedule_alp)
					.setSelected(false);
			// 切换页面
			if (position < dayTag1) {
				// For example, with 3 leading cells, tapping position 1 calls
				// showPreviousMonth(2).
				fragment.showPreviousMonth(dayTag1 - position);
			} else if (position > dayTag2) {
				fragment.showNextMonth(position - dayTag2);
			}
		}

	}
}
