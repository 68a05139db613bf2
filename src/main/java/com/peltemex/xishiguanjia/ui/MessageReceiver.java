/*
 * Handles new-message broadcasts while the message screen is active, then aborts the ordered
 * broadcast. If the sender is unknown locally and is not an admin, it posts a MessageLoadTask that
 * fetches the sender and refreshes the chat history afterwards. Otherwise it refreshes the chat
 * history at once.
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
final class MessageReceiver extends BroadcastReceiver {
    final MessageActivity activity;

    private MessageReceiver(MessageActivity messageActivity) {
        super();
        this.activity = messageActivity;
    }

    MessageReceiver(MessageActivity messageActivity, byte marker) {
        this(messageActivity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // 消息id
        intent.getStringExtra("msgid");
        // 发出消息的人的username
        String username = intent.getStringExtra("from");

        // 如果是本地没有的好友,从服务器中获取后再显示
        if (!BaseApplication.getInstance().hasUser(username) && !CommonUtils.isAdmin(username)) {
            Handler friendRequestHandler = new Handler();
            // The Handler binds to the looper of the current thread, so the lookup runs after
            // onReceive returns. The refresh then comes from MessageLoadCallback.
            friendRequestHandler.post(new MessageLoadTask(this, username));
        } else if (this.activity.chatHistoryFragment != null) {
            this.activity.chatHistoryFragment.refresh();
        }
        // 终止广播的继续传递
        abortBroadcast();
    }
}
