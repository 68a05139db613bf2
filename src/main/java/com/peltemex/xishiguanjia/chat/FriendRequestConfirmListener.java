/*
 * Confirming the friend-request dialog starts an AddFriendTask for the open chat.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class FriendRequestConfirmListener implements OkCallback {
    private ChatActivity activity;
    
    FriendRequestConfirmListener(ChatActivity chatActivity) {
	this.activity = chatActivity;
    }

    @Override
    public final void ok() {
	// A new task is created and stored in loadTask only when CommonUtils.isNullOrCancelled accepts
	// the current one.
	if(CommonUtils.isNullOrCancelled(activity.loadTask)) {
	    activity.loadTask=new AddFriendTask(activity);
	    activity.loadTask.execute(new Object[0]);
	}
    }
}
