/*
 * Deletes one schedule entry, first on the server and then in the local database, on a background
 * thread, then refreshes the fragment on the UI thread. onPreExecute cancels the fragment's apply
 * task and onPostExecute restarts it, so the day view is not rebuilt while the list is changing.
 * params carry user id, schedule id and period, in that order. deleteSchedule stores the period in
 * a field, which onPostExecute then reads to reset the matching slot and strip that code from
 * shareText.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.database.dao.ScheduleEntityDao;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.event.ChatStatusEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.List;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class DeleteScheduleTask extends BaseAsyncTask {
	/**
	 * Stays -1 until deleteSchedule runs; -1 matches none of "1", "2" or "3", so then no slot is
	 * reset.
	 */
	private Long period = -1L;
	private ScheduleFragmentV2 fragment;

	private DeleteScheduleTask(ScheduleFragmentV2 fragment) {
		this.fragment = fragment;
	}

	DeleteScheduleTask(ScheduleFragmentV2 fragment, byte marker) {
		this(fragment);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// params must hold at least three Longs: user id, schedule id and period code.
		return deleteSchedule((Long[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean flag = (Boolean) result;
		super.onPostExecute(flag);
		// On success only the slot whose code equals period is reset; for example, period 2 gives
		// "2" and resets eventAfternoon.
		if (flag) {
			boolean isPast = DateUtils2.isDateInFuture(Integer.valueOf(fragment.selectedYear), Integer.valueOf(fragment.selectedMonth), Integer.valueOf(fragment.selectedDay));
			if (StringUtils.equals("1", String
					.valueOf(period))) {
				fragment.eventMorning.setScheduleState(true, "1",
						isPast);
			} else if (StringUtils.equals("2",
					String.valueOf(period))) {
				fragment.eventAfternoon.setScheduleState(true, "2",
						isPast);
			} else if (StringUtils.equals("3",
					String.valueOf(period))) {
				fragment.eventNight.setScheduleState(true, "3", isPast);
			}
			// The adapter gets the fragment's entities after removeFromList has dropped the id,
			// and the grid keeps its selected position.
			fragment.monthAdapter.setSchedules(fragment.entities);
			fragment.monthAdapter.notifyDataSetChanged();
			fragment.gridView.setSelection(fragment.selectedPosition);
			fragment.shareText = StringUtils.replace(fragment.shareText, String.valueOf(period), "");
		} else {
			FileCache.showShortToast(fragment.getActivity().getApplicationContext(), "删除失败");
		}
		// The status event is posted and the apply task restarted on both success and failure.
		RxBus.getDefault().post(new ChatStatusEvent(1));
		fragment.startApplyTask();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		fragment.cancelApplyTask();
	}

	/**
	 * 删除档期
	 */
	private Boolean deleteSchedule(Long... params) {
		boolean flag = true;
		Long user = params[0];
		Long id = params[1];
		period = params[2];
		try {
			// The server reply decides the result. A null reply or success false gives false and
			// leaves the local database and the list untouched.
			BaseBean result = HttpUtils.getInstance().deleteData("https://app.service.example/xzbSchedule/" + user + "/" + id, null, Object.class);
			if (result != null && result.success) {
				// A failure in the local database step is only printed; flag stays true and the
				// entry is still removed from the fragment's list.
				try {
					List<ScheduleEntity> dbList = CommonUtils.openDatabase(
							fragment.getActivity()).getScheduleEntityDao().queryBuilder().where(ScheduleEntityDao.Properties.ScheduleId.eq(id)).list();
					// Only the first row with this schedule id is deleted.
					if(dbList!=null&&dbList.size()>0){
						CommonUtils.openDatabase(fragment.getActivity()).delete(dbList.get(0));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				fragment.removeFromList(id);
			} else {
				flag = false;
			}
		} catch (Exception e) {
			// An exception outside the local database step is reported as a failure.
			flag = false;
		}
		return flag;
	}
}
