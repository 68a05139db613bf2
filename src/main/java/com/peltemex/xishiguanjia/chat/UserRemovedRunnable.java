/*
 * Runs on the UI thread after the chat SDK reports that the user was removed from a group. If that
 * group is the open chat, it shows a long toast and closes the chat.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.utils.FileCache;

final class UserRemovedRunnable implements Runnable {
    private GroupRemovedListener listener;
    private String groupId;
    
    UserRemovedRunnable(GroupRemovedListener groupRemovedListener, String groupId) {
	this.listener = groupRemovedListener;
	this.groupId = groupId;
    }
    
    @Override
    public final void run() {
	if(listener.activity.chatId.equals(groupId)) {
	    FileCache.showLongToast(listener.activity.getApplicationContext(), "你被群创建者从此群中移除");
	    // Also closes the group details screen when its static instance is set.
	    if(GroupDetailsActivity.instance != null)
		GroupDetailsActivity.instance.finish();
	    listener.activity.finish();
	    
	}
    }
}
