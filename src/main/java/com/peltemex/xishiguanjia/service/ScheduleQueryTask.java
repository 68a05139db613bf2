/*
 * Finds the current user's schedule entries that are under way now or start within the configured
 * number of days, and shows one reminder for them through HeartBeatService. The background step
 * queries the user's entries by start time descending and joins the matching titles with
 * semicolons; the post step splits them again and passes the first title, the whole string and the
 * count to showScheduleNotification.
 */
package com.peltemex.xishiguanjia.service;

import android.text.TextUtils;
import android.text.format.Time;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.database.dao.ScheduleEntityDao;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

final class ScheduleQueryTask extends BaseAsyncTask {

	private HeartBeatService service = null;

	/**
	 * 初期化.
	 * 
	 * @param service
	 *            服务类.
	 */
	ScheduleQueryTask(
			final HeartBeatService service) {
		super();
		this.service = service;
	}
/**
 * 后台通知日程
 */
	@Override
	protected final Object doInBackground(final Object[] params) {
		return buildScheduleTitles();
	}
	
	@Override
	protected final void onPostExecute(final Object result) {
		String scheduleTitles = (String) result;
		
		DebugLog.debug("----------------------"+ scheduleTitles);
		
		String[] schTitles = TextUtils.split(scheduleTitles, ";");
		
		// An empty result splits to an empty array, so no reminder is shown and the base post step
		// is skipped.
		if (schTitles != null && schTitles.length > 0) {
			// 日程提醒信息
			HeartBeatService.showScheduleNotification(service, schTitles[0], scheduleTitles, schTitles.length);
			super.onPostExecute(scheduleTitles);			
		}
	}

	
	private String buildScheduleTitles() {
		List<ScheduleEntity> sEntityList = null;
		long currentTimeMillis = System.currentTimeMillis();	
		
		try {
			Long longUserId = BaseApplication.getCurrentUserId();
			sEntityList = CommonUtils.openDatabase(service)
					.getScheduleEntityDao().queryBuilder()
					.where(ScheduleEntityDao.Properties.UserId.eq(longUserId.longValue()))
					.orderDesc(ScheduleEntityDao.Properties.StartTime)
					.list();
			
		} catch (final Exception e) {
			// A failed query is only printed; the list stays null and an empty string is returned.
			e.printStackTrace();
		}
		String titleResult = "";
		if (sEntityList != null && sEntityList.size() > 0) {
			StringBuffer sbTitles = new StringBuffer();
			
			int iNotificationDay = Integer
					.valueOf(CommonUtils.getNotificationDay());
			
			Time time = new Time();
			time.set(currentTimeMillis);
			// Days are compared as Julian day numbers in local time, using the offset Time.set
			// filled in, so the hour within a day does not matter.
			int Julian = Time.getJulianDay(currentTimeMillis, time.gmtoff);
			for (ScheduleEntity sEnity : sEntityList) {
				
				if (sEnity.getStartTime() != null && sEnity.getEndTime() != null) {
					// Start and end are parsed as millisecond values; an entry missing either is
					// skipped. An entry is taken when now lies strictly between them, and continue
					// keeps the day check from adding it twice.
					long sTime = Long.valueOf(sEnity.getStartTime());
					long eTime = Long.valueOf(sEnity.getEndTime());
					
					//当前时间在日程时间之间
					if (currentTimeMillis > sTime && currentTimeMillis < eTime) {
						sbTitles.append(sEnity.getTitle());
						sbTitles.append(";");
						continue;						
					}
					
					time.set(sTime);			
					int sJulian = Time.getJulianDay(sTime, time.gmtoff);
					
					// Otherwise it is taken when its start day is today or up to iNotificationDay
					// days ahead: with today at day 100 and 2 days, starts on days 100 to 102
					// qualify, day 103 does not.
					if (sJulian >= Julian && sJulian - Julian <= iNotificationDay) {
						sbTitles.append(sEnity.getTitle());
						sbTitles.append(";");
					}
				}
			}
			// The trailing separator is dropped, so 'A;B;' becomes 'A;B'.
			if(StringUtils.endsWith(sbTitles.toString(), ";"))
			{
				titleResult = StringUtils.substringBeforeLast(sbTitles.toString(), ";");
			}
			else
			{
				titleResult = sbTitles.toString();
			}
		}
		return titleResult;
	}
}
