/*
 * Runs on the UI thread after the chat SDK reports that a group was dissolved, and closes the chat
 * only when it is that group's conversation.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.utils.FileCache;

final class GroupDestroyedRunnable implements Runnable {
    private GroupRemovedListener listener;
    private String groupId;
    
    GroupDestroyedRunnable(GroupRemovedListener groupRemovedListener, String groupId) {
	this.listener = groupRemovedListener;
	this.groupId = groupId;
    }
    
    @Override
    public final void run() {
	if(listener.activity.chatId.equals(groupId)) {
	    FileCache.showLongToast(listener.activity.getApplicationContext(), "当前群聊已被群创建者解散");
	    // The group details screen is closed too, through its static instance, when one is set.
	    if(GroupDetailsActivity.instance != null)
		GroupDetailsActivity.instance.finish();
	    listener.activity.finish();
	    
	}
    }
}
