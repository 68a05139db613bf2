/*
 * Touch listener for the chat area that hides the soft keyboard and folds the more, emoji and
 * text-input panels back to the default input state.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.MotionEvent;
import android.view.View;

final class ChatTouchListener implements View.OnTouchListener {
    private ChatActivity activity;
    
    ChatTouchListener(ChatActivity chatActivity) {
	this.activity = chatActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
	activity.hideKeyboard();
	
	activity.moreContainer.setVisibility(View.GONE);
	activity.moreButton.setVisibility(View.VISIBLE);
	activity.keyboardButton.setVisibility(View.INVISIBLE);
	
	activity.emojiContainer.setVisibility(View.GONE);
	activity.textInputContainer.setVisibility(View.GONE);
	// Returning false lets the touched view still handle the event, such as list scrolling.
	return false;
    }

}
