/*
 * Sends comments in the background: each start runs a SendCommentTask built from the intent's
 * bean, url and last notification id, and records it as unfinished. Tasks report back through
 * onTaskFinished, and the service leaves the foreground and stops once every recorded task has
 * finished.
 */
package com.peltemex.xishiguanjia.service;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Handler;

import com.peltemex.xishiguanjia.bean.CommentBean;

import java.util.HashMap;
import java.util.Map;

public class SendCommentService extends BaseService {

	private Map<SendCommentTask, Boolean> finishedMap = new HashMap<>();

	Map<SendCommentTask, Integer> notificationIds = new HashMap<SendCommentTask, Integer>();

	Handler handler = new Handler();

	BroadcastReceiver receiver;

	CommentBean bean;

	private String url;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		bean = (CommentBean) intent.getSerializableExtra("bean");
		url = intent.getStringExtra("url");
		int lastNotificationId = intent.getIntExtra("lastNotificationId", -1);
		SendCommentTask task = new SendCommentTask(this, url, bean,
				lastNotificationId);
		task.execute();
		finishedMap.put(task, false);

		// START_REDELIVER_INTENT has the system resend the intent after a kill, so the task is
		// rebuilt from the same extras.
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {
		if (bean != null) {
			bean = null;
		}
		if (url != null) {
			url = null;
		}
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	public final void onTaskFinished(SendCommentTask task) {
		finishedMap.put(task, true);
		boolean allIsTrue = true;
		// With tasks A and B started, A finishing leaves B false and the service running; B
		// finishing then stops it.
		for (SendCommentTask t : finishedMap.keySet()) {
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
