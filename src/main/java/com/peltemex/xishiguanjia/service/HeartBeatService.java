/*
 * Periodic keep-alive service: each start checks the hour, runs a schedule query at 10 and 15
 * o'clock, starts the chat service and spawns a relogin thread. showScheduleNotification builds
 * the schedule alert that opens the calendar for the current user and shows it. It then posts a
 * StopHeartBeatRunnable to the service's handler to run three seconds later. When the service is
 * destroyed it sends the auto-start broadcast before calling super.
 */
package com.peltemex.xishiguanjia.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.text.format.Time;

import com.easemob.chat.EMChatService;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.schedule.v2.CalendarActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.Random;

public class HeartBeatService extends BaseService{
	
	Handler handler = new Handler();

	/**
	 * Static, but it needs the service instance for strings, the pending-intent context and its
	 * handler; count fills the placeholder in the ticker resource.
	 */
	static void showScheduleNotification(HeartBeatService service, String title, String content, int count) {
		Notification.Builder builder = new Notification.Builder(service)
				.setTicker(service.getString(R.string.schedule_notification_title, count))
				.setContentTitle(title + "等")
				.setContentText(content + "等")
				.setOnlyAlertOnce(true)
				.setAutoCancel(true)
				.setSmallIcon(R.drawable.ic_launcher)
				.setOngoing(false);
		com.peltemex.xishiguanjia.utils.CommonUtils.applyNotificationSettings(builder);
		Intent intent = new Intent(service, CalendarActivity.class);
		intent.putExtra("userId", BaseApplication.getCurrentUserId());
		intent.putExtra("nickName", BaseApplication.getInstance().getCurrentUser().getNickName());
		builder.setContentIntent(PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		Notification notification;
		// Builder.build() only exists from Jelly Bean on; older platforms use the deprecated
		// getNotification().
		if (CommonUtils.isJellyBeanOrLater()) {
			notification = builder.build();
		} else {
			notification = builder.getNotification();
		}
		// Default lights are cleared so the custom LED colour and the 300 ms on / 1000 ms off
		// blink set below take effect under FLAG_SHOW_LIGHTS.
		notification.defaults &= ~Notification.DEFAULT_LIGHTS;
		notification.ledARGB = -16711936;
		notification.ledOnMS = 300;
		notification.ledOffMS = 1000;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		new Random().nextInt(Integer.MAX_VALUE);
		FileCache.showNotification(notification, 123304);
		service.handler.postDelayed(new StopHeartBeatRunnable(service), 3000L);
	}

	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		DebugLog.debug("启动定时服务->HeartBeatService");
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		int hour = t.hour; 
		
		// Time.hour is the local hour from 0 to 23, so a start at 15:40 runs the query while one
		// at 16:05 does not.
		if (hour==15 || hour==10) {
			ScheduleQueryTask qrytask = new ScheduleQueryTask(this);
			if (!CommonUtils.isNullOrCancelled(qrytask)) {
				qrytask.execute();
			}
		}
		
		DebugLog.debug("准备重新登陆EChat");
        Intent chatservice = new Intent(this,EMChatService.class);
        startService(chatservice);
        new Thread(new HeartBeatReloginRunnable(this)).start();
        
		return super.onStartCommand(intent, flags, startId);
	}
		
	@Override
	public void onCreate() {
		super.onCreate();
		getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy() {
		sendBroadcast(new Intent("com.peltemex.xishiguanjia.auto.start.service"));
		super.onDestroy();
	}
}
