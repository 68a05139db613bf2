/*
 * After friend data finishes loading, sets the chat title to the partner's nickname from the
 * application's user cache.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.chat.friend.LoadFinishedCallback;
import com.peltemex.xishiguanjia.bean.UserEntity;

final class NicknameTitleUpdater implements LoadFinishedCallback {
    private ChatActivity activity;
    
    NicknameTitleUpdater(ChatActivity chatActivity) {
	this.activity = chatActivity;
    }

    @Override
    public final void onComplete() {
	UserEntity entity = BaseApplication.getInstance().getUser(activity.chatId);
	if (entity != null) {
	    // chatName changes only when the user is found; otherwise it keeps its old value while the
	    // title shows the fixed text admin.
	    activity.chatName = entity.getNickname();
	    activity.titleBar.setMiddleText(activity.chatName);
	} else {
	    activity.titleBar.setMiddleText("admin");
	}
    }

}
