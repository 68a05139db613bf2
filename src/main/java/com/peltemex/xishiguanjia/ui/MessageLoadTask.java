/*
 * Posted by MessageReceiver for an unknown sender. It starts a LoadFriendsByNameTask for that
 * username, whose MessageLoadCallback refreshes the conversation list once loading finishes.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.chat.friend.LoadFriendsByNameTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

final class MessageLoadTask implements Runnable {
    final MessageReceiver receiver;
    private String username;

    MessageLoadTask(MessageReceiver receiver, String username) {
        this.receiver = receiver;
        this.username = username;
    }

    @Override
    public final void run() {
        // 向服务器获取好友，完成后刷新会话列表
        if (CommonUtils.isNullOrCancelled(this.receiver.activity.chatNotifier)) {
            List<String> loadUsername = new ArrayList();
            loadUsername.add(this.username);
            // A lookup starts only when chatNotifier is null or cancelled. The callback later
            // reads this same field through the receiver to check for cancellation.
            this.receiver.activity.chatNotifier = new LoadFriendsByNameTask(
                    0, new MessageLoadCallback(
                    this));
            this.receiver.activity.chatNotifier.execute(new List[]{loadUsername});
        }

    }
}
