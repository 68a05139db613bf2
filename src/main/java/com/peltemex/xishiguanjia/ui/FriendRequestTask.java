/*
 * Posted by MainMessageReceiver when a message comes from a sender the app does not know locally.
 * It starts a LoadFriendsByNameTask for that one username and stores the task in the main
 * activity's chatNotifier.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.chat.friend.LoadFriendsByNameTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

final class FriendRequestTask implements Runnable {
    private MainMessageReceiver receiver;
    private String username;

    FriendRequestTask(MainMessageReceiver receiver, String username) {
        this.receiver = receiver;
        this.username = username;
    }

    @Override
    public final void run() {
        // 向服务器获取本地没有的好友
        if (CommonUtils.isNullOrCancelled(receiver.activity.chatNotifier)) {
            List<String> loadUsername = new ArrayList();
            loadUsername.add(username);
            // A lookup starts only when chatNotifier is null or cancelled. A sender who arrives
            // while a lookup is still running is not fetched by this task.
            receiver.activity.chatNotifier = new LoadFriendsByNameTask(
                    0,
                    new FriendRequestCallback(this));
            receiver.activity.chatNotifier.execute(new List[]{loadUsername});
        }

    }
}
