/*
 * Deletes one schedule in the background: the server request comes first, and only when the
 * response reports success is the matching local database row removed and the id returned. On the
 * UI thread a non-null id removes the schedule from the fragment, refreshes the list adapter,
 * shows a success toast and posts a ScheduleChangedEvent on RxBus; a null result shows a failure
 * toast.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.database.dao.ScheduleEntityDao.Properties;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.event.ScheduleChangedEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.List;

final class ScheduleDeleteTask2 extends BaseAsyncTask {
	private ScheduleEntity entity;
	private EffectiveScheduleFragment fragment;

	private ScheduleDeleteTask2(EffectiveScheduleFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * The byte argument is ignored; this is the constructor other classes call.
	 */
	ScheduleDeleteTask2(EffectiveScheduleFragment fragment, byte paramByte){
		this(fragment);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return deleteSchedule((ScheduleEntity[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Null means the response was missing or unsuccessful, or the request or local delete
		// threw.
		Long scheduleId = (Long) result;
		super.onPostExecute(scheduleId);

		if (scheduleId != null) {
			EffectiveScheduleFragment.removeSchedule(fragment, scheduleId);
			FileCache.showShortToast(fragment.getActivity().getApplicationContext(),
					R.string.toast_delete_success);

			fragment.listAdapter.notifyDataSetChanged();
			com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().post(new ScheduleChangedEvent(0));
		} else {
			FileCache.showShortToast(fragment.getActivity().getApplicationContext(),
					R.string.toast_delete_failed);
		}

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Only the first entity is used.
	 */
	private Long deleteSchedule(ScheduleEntity... entities) {
		entity = entities[0];
		Long resultId = null;
		try {
			StringBuilder builder = new StringBuilder();
			builder.append("https://app.planner.example/xzbSchedule/");
			// The request path ends with the schedule's user id, then its id.
			builder.append(entity.getUserId()).append("/").append(entity.getId());
			BaseBean response = HttpUtils.getInstance().deleteData(builder.toString(), null, Object.class);
			if (null != response && response.success) {// 删除成功，同步删除本地数据
				List<ScheduleEntity> entityList = CommonUtils.openDatabase(fragment.getActivity())
						.getScheduleEntityDao().queryBuilder()
						.where(Properties.ScheduleId.eq(entity.getId()))
						.list();
				// A missing local row is not an error; the id is still returned.
				if (null != entityList && entityList.size() > 0) {
					CommonUtils.openDatabase(fragment.getActivity()).delete(entityList.get(0));
				}

				// 仅在删除成功时返回id
				resultId = entity.getId();
			}
		} catch (Exception e) {
			// A failure in the local delete after the server succeeded also leaves resultId null.
			e.printStackTrace();
		}
		
		return resultId;
	}
}
