/*
 * Same start-and-track pattern for message sends: each start builds a SendTask from the intent's
 * bean, url and last notification id and runs it on BaseAsyncTask.EXECUTOR. The service stops when
 * onTaskFinished has seen all recorded tasks finish.
 */
package com.peltemex.xishiguanjia.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.peltemex.xishiguanjia.bean.SendMessageBean;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.Map;

public class SendHttpTaskService extends BaseService {

	private Map<SendTask, Boolean> finishedMap = new HashMap<>();

	Map<SendTask, Integer> notificationIds = new HashMap<SendTask, Integer>();

	Handler handler = new Handler();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The bean extra is dereferenced at once, so every start intent has to carry it.
		SendMessageBean bean = intent.getParcelableExtra("bean");
		String url = intent.getStringExtra("url");
		// isShare defaults to false and is stored on the bean as the string "1" or "0".
		boolean isShare = intent.getBooleanExtra("isShare", false);
		bean.isShare = isShare ? "1" : "0";

		int lastNotificationId = intent.getIntExtra("lastNotificationId", -1);
		SendTask task = new SendTask(this, url, bean,
				lastNotificationId);
		task.executeOnExecutor(BaseAsyncTask.EXECUTOR);
		finishedMap.put(task, false);

		return START_REDELIVER_INTENT;
	}

	public final void onTaskFinished(SendTask task) {
		finishedMap.put(task, true);
		boolean allIsTrue = true;
		for (SendTask t : finishedMap.keySet()) {
			if (!finishedMap.get(t)) {
				allIsTrue = false;
				break;
			}
		}
		if (allIsTrue) {
			stopForeground(true);
			stopSelf();
		}
	}

}
