/*
 * Refreshes the service-account chat screen when a new-message broadcast comes from the "admin"
 * sender. It reloads that conversation, marks it read, reloads the adapter and aborts the
 * broadcast. Other senders pass through untouched.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;

final class AdminMessageReceiver extends BroadcastReceiver {
    private AppServiceAccountActivity activity;

    AdminMessageReceiver(AppServiceAccountActivity a) {
        activity = a;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        String msgid = intent.getStringExtra("msgid");
        EMChatManager.getInstance().getMessage(msgid);
        // 如果是admin的消息
        if (from.equals("admin")) {
            // 更新消息
            activity.conversation = EMChatManager.getInstance().getConversation("admin");
            activity.conversation.markAllMessagesAsRead();
            activity.messageAdapter.reloadMessages();
            // Aborting stops an ordered broadcast from reaching lower-priority receivers.
            abortBroadcast();
        }
    }
}
