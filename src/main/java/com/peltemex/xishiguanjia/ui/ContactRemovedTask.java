/*
 * Runs on the UI thread after contacts are deleted. If the open chat screen belongs to a removed
 * user, it shows a toast and closes that screen. It then refreshes the main activity's unread
 * badge.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.chat.ChatActivity;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.List;

final class ContactRemovedTask implements Runnable {
    private MainContactListener listener;
    private List contacts;

    ContactRemovedTask(MainContactListener listener, List usernameList) {
        this.listener = listener;
        this.contacts = usernameList;
    }

    @Override
    public final void run() {
        // A null ChatActivity.instance means no chat screen is open. The list of removed usernames
        // is compared against that screen's chat id.
        if (ChatActivity.instance != null && contacts.contains(ChatActivity.instance.getChatId())) {
            FileCache.showShortToast(listener.activity.getApplicationContext(),
                    ChatActivity.instance.getChatId() + "已把你从他好友列表里移除");
            ChatActivity.instance.finish();
        }
        // The badge is refreshed whether or not a chat screen was closed.
        listener.activity.refreshUnreadBadge();

    }
}
