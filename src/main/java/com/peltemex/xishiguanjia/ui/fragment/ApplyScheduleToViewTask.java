/*
 * Picks out the schedule entries for one day of the month on a background thread. Then, on the UI
 * thread, it resets the morning, afternoon and night slots and binds each matching entry to its
 * slot. The fragment's entities, selected date, userId and shareText are shared state read and
 * written here. shareText is rebuilt through addPeriod for every bound entry, and its length
 * decides whether the add button stays visible.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

final class ApplyScheduleToViewTask extends BaseAsyncTask {
	private ScheduleFragmentV2 fragment;

	private ApplyScheduleToViewTask(ScheduleFragmentV2 fragment) {
		this.fragment = fragment;
	}

	ApplyScheduleToViewTask(ScheduleFragmentV2 fragment, byte marker) {
		this(fragment);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// params must hold the day of month as its first Integer. Each entry's parsed start time
		// is compared to it by getDate().
		int day = ((Integer[]) params)[0];
		List<ScheduleEntity> currentEntities = new ArrayList<ScheduleEntity>();
		// A null or empty entity list gives an empty list, never null, so onPostExecute takes the
		// no-schedule branch.
		if (fragment.entities != null && fragment.entities.size() > 0) {
			for (ScheduleEntity scheduleEntity : fragment.entities) {
				if (DateUtils2.parseLongDateTime(scheduleEntity.getStartTime()).getDate() == day) {
					currentEntities.add(scheduleEntity);
				}
			}
		}
		return currentEntities;
	}

	@Override
	protected final void onPostExecute(Object result) {
		List<ScheduleEntity> currentEntities = (List<ScheduleEntity>) result;
		super.onPostExecute(currentEntities);
		boolean isUserSelf = ScheduleFragmentV2.isCurrentUser(fragment.userId);
		boolean isPast = DateUtils2.isDateInFuture(Integer.valueOf(fragment.selectedYear), Integer.valueOf(fragment.selectedMonth), Integer.valueOf(fragment.selectedDay));
		// shareText is cleared first so the addPeriod calls below rebuild it only from this day's
		// entries.
		fragment.shareText = "";
		// All three slots are reset to their empty state; a slot keeps that state when no entry of
		// its type is found.
		fragment.eventMorning.setScheduleState(isUserSelf, "1",
				isPast);
		fragment.eventAfternoon.setScheduleState(isUserSelf, "2",
				isPast);
		fragment.eventNight.setScheduleState(isUserSelf, "3",
				isPast);

		if (currentEntities != null
				&& currentEntities.size() > 0) {
			fragment.addScheduleTip.setVisibility(View.GONE);
			for (ScheduleEntity entity : currentEntities) {
				if (StringUtils.equalsIgnoreCase(
						"1", entity.getType())) {
					fragment.eventMorning.bindEntity(entity, isUserSelf);
					fragment.addPeriod("1");
				} else if (StringUtils.equalsIgnoreCase(
						"2", entity.getType())) {
					fragment.eventAfternoon.bindEntity(entity, isUserSelf);
					fragment.addPeriod("2");
				}
				// Type "3" is tested in its own if rather than in the else-if chain, but one entry
				// still binds to at most one slot, since its type can equal only one code.
				if (StringUtils.equalsIgnoreCase(
						"3", entity.getType())) {
					fragment.eventNight.bindEntity(entity, isUserSelf);
					fragment.addPeriod("3");
				}
			}
			// A shareText of length 3 hides the add button, and so does a true isDateInFuture
			// result. Otherwise the button is shown only to the current user.
			if (fragment.shareText.length() == 3
					|| DateUtils2.isDateInFuture(Integer.valueOf(fragment.selectedYear), Integer.valueOf(fragment.selectedMonth), Integer.valueOf(fragment.selectedDay))) {
				fragment.addBtn.setVisibility(View.GONE);
			} else if (ScheduleFragmentV2.isCurrentUser(fragment.userId)) {
				fragment.addBtn.setVisibility(View.VISIBLE);
			}
		} else {
			// With no entries for the day, the tip and add button appear only for the current user
			// when isPast is false. When isPast is true both are hidden. For another user they
			// keep their previous visibility.
			if (!isPast) {
				if (ScheduleFragmentV2.isCurrentUser(fragment.userId)) {
					fragment.addScheduleTip.setVisibility(View.VISIBLE);
					fragment.addBtn.setVisibility(View.VISIBLE);
				}
			} else {
				fragment.addBtn.setVisibility(View.GONE);
				fragment.addScheduleTip.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
