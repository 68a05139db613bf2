/*
 * Loads the schedules of the month shown by the fragment's month adapter and hands them to the
 * fragment. They come from the local database when the user id is negative and from the server
 * otherwise. onPreExecute cancels the apply task. Unless the task was cancelled, onPostExecute
 * stores the list in fragment.entities, feeds the adapter and restarts the apply task. On a
 * refresh it also runs an ApplyScheduleToViewTask for the selected day.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.database.dao.ScheduleEntityDao;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LoadScheduleTask extends BaseAsyncTask {
	private ScheduleFragmentV2 fragment;
	/**
	 * When true, onPostExecute also starts a syncTask for the selected day, provided none is
	 * running.
	 */
	private boolean refresh = false;
	private Long userId;

	public LoadScheduleTask(ScheduleFragmentV2 fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		fragment.cancelApplyTask();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// params[0] is the user id, and its sign picks the data source.
		return queryScheduleList((Long[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		List<ScheduleEntity> list = (List<ScheduleEntity>) result;
		super.onPostExecute(list);
		// A cancelled task leaves the fragment's entities and adapter as they were.
		if (!isTaskCancelled()) {
			fragment.activityCallback.sendEmptyMessage(0);
			// list is null after a failed load; ApplyScheduleToViewTask treats null entities as a
			// day with no entries.
			fragment.entities = list;
			if (fragment.monthAdapter != null) {
				fragment.monthAdapter.setSchedules(list);
				fragment.monthAdapter.notifyDataSetChanged();
				// A new syncTask starts only when the previous one is null or cancelled, so
				// refreshes do not stack.
				if (refresh && com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(fragment.syncTask)) {
					fragment.syncTask = new ApplyScheduleToViewTask(fragment, (byte) 0);
					// The day defaults to 1 when no day is selected; selectedDay "15" gives 15.
					Integer day = 1;
					if (!StringUtils.isBlank(fragment.selectedDay))
						day = Integer.valueOf(fragment.selectedDay);
					fragment.syncTask.execute(new Integer[] { day });
				}
				fragment.startApplyTask();
			}
		}
	}

	private List<ScheduleEntity> queryScheduleList(Long... params) {
		List<ScheduleEntity> scheduleEntities = null;
		userId = params[0];
		// Both month bounds come from the adapter's year and month, but only the server query uses
		// them. The database query returns all of the current user's rows, whatever the month.
		long startTime = DateUtils2.getMonthStartMillis(Integer.valueOf(fragment.monthAdapter.getYear()), Integer.valueOf(fragment.monthAdapter.getMonth()));
		long endTime = DateUtils2.getMonthEndMillis(Integer.valueOf(fragment.monthAdapter.getYear()), Integer.valueOf(fragment.monthAdapter
				.getMonth()));
		// A negative userId reads the local rows of BaseApplication's current user, not of userId.
		if (userId < 0) {
			try {
				scheduleEntities = CommonUtils.openDatabase(fragment.getActivity()).getScheduleEntityDao().queryBuilder()
						.where(ScheduleEntityDao.Properties.UserId.eq(BaseApplication.getCurrentUserId()))
						.list();
			} catch (Exception e) {
				DebugLog.error(e.getMessage());
			}
		} else {
			Map<String, String> params1 = new HashMap<String, String>();
			params1.put("startTime", DateUtils2.formatLongDateTime(startTime));
			params1.put("endTime", DateUtils2.formatLongDateTime(endTime));
			try{
				BaseBean result = HttpUtils.getInstance().getDataListByGet("https://app.service.example/xzbSchedule/" + userId, params1, ScheduleEntity.class);
				// A reply without success leaves scheduleEntities null, as does a thrown request.
				if (result != null && result.success) {
					scheduleEntities = (List<ScheduleEntity>) result.data;
				}
			}catch (Exception e) {
				FileCache.showShortToast(fragment.getActivity(), "获取数据失败");
			}
		}
		return scheduleEntities;
	}
}
