/*
 * Handler that shows one of fourteen smiley drawables in the chat header icon, chosen by the
 * message code.
 */
package com.peltemex.xishiguanjia.chat;

import android.os.Handler;
import android.os.Message;

final class ImageSwitchHandler extends Handler {
    private ChatActivity activity;
    
    ImageSwitchHandler(ChatActivity chatActivity) {
	this.activity = chatActivity;
    }

    @Override
    public final void handleMessage(Message message) {
	int index = 13;
	// The code wraps modulo 14, so what 15 shows frame 1; a negative remainder such as -3 falls
	// back to frame 0.
	int frame = message.what % 14;
	if(frame < 0) {
	    index = 0;
	} else if(frame <= 13) {
	    index = frame;
	}
	activity.headerIcon.setImageDrawable(activity.smileyDrawables[index]);
    }
}
