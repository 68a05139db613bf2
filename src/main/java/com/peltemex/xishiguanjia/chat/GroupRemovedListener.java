/*
 * Chat SDK group listener that moves removal and dissolve events onto the UI thread, where
 * runnables compare the group id with the open chat.
 */
package com.peltemex.xishiguanjia.chat;

import com.easemob.chat.GroupReomveListener;

final class GroupRemovedListener extends GroupReomveListener {
    /**
     * Read by UserRemovedRunnable and GroupDestroyedRunnable to reach the chat screen.
     */
    final ChatActivity activity;
    
    GroupRemovedListener(ChatActivity chatActivity) {
	this.activity = chatActivity;
    }

    @Override
    public final void onUserRemoved(String groupId, String groupName) {
	activity.runOnUiThread(new UserRemovedRunnable(this, groupId));
    }

    @Override
    public final void onGroupDestroy(String groupId, String groupName) {
	activity.runOnUiThread(new GroupDestroyedRunnable(this, groupId));
    }
}
