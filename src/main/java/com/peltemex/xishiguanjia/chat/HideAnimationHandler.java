/*
 * Handler that hides the more panel half a second after receiving message 1; other message codes
 * are ignored.
 */
package com.peltemex.xishiguanjia.chat;

import android.os.Handler;
import android.os.Message;

final class HideAnimationHandler extends Handler {
    final ChatActivity activity;
    
    HideAnimationHandler(ChatActivity chatActivity) {
	this.activity = chatActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
	super.handleMessage(msg);
	switch (msg.what) {
	case 1:
	    // AddFriendTask sends message 1 after a successful request.
	    postDelayed(new HideAnimationRunnable(this), 500L);
	    break;
	}
    }
}
