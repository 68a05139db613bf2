/*
 * Handles new-message broadcasts for the main screen. It refreshes the unread badge, and for a
 * sender missing from the local users it posts a FriendRequestTask to fetch that user. It then
 * aborts the ordered broadcast so that lower-priority receivers do not get it.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * 消息广播接收者
 *
 */
final class MainMessageReceiver extends BroadcastReceiver {
	final MainActivity activity;

	private MainMessageReceiver(MainActivity mainActivity) {
		super();
		this.activity = mainActivity;
	}

	MainMessageReceiver(MainActivity mainActivity, byte marker) {
		this(mainActivity);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// 主页面收到消息后，主要为了提示未读，实际消息内容需要到chat页面查看

		// 消息id
		intent.getStringExtra("msgid");
        // 发出消息的人的username
        String username = intent.getStringExtra("from");

        // 如果是本地没有的好友,从服务器中获取后再显示
		if (!BaseApplication.getInstance().hasUser(username) && !CommonUtils.isAdmin(username)) {
			// The Handler binds to the looper of the current thread, so the lookup runs after
			// onReceive returns instead of inside it.
			Handler friendRequestHandler = new Handler();
			friendRequestHandler.post(new FriendRequestTask(this, username));
		}
		// The badge is refreshed for every message, whether the sender is known or not.
		activity.refreshUnreadBadge();

		// 终止广播的继续传递
		abortBroadcast();
	}
}
