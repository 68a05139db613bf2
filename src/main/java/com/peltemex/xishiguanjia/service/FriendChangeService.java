/*
 * Starts a FriendChangeTask for each non-null start intent, handing it the intent's action and its
 * parcelled message extra, and remembers the latest start id.
 */
package com.peltemex.xishiguanjia.service;

import android.content.Intent;

import com.easemob.chat.EMMessage;

public class FriendChangeService extends BaseService {

	int startId;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as after a sticky restart, gets default handling and starts no task.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		EMMessage message = intent.getParcelableExtra("message");
		String action = intent.getAction();
		FriendChangeTask task = new FriendChangeTask(this, message);
		task.execute(new String[]{action});
		this.startId = startId;
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
