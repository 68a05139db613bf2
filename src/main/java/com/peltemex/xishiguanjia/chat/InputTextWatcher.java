/*
 * Swaps the voice button for the send button as the chat input gains or loses text.
 */
package com.peltemex.xishiguanjia.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class InputTextWatcher implements TextWatcher {
    private ChatActivity activity;
    
    InputTextWatcher(ChatActivity chatActivity) {
	this.activity = chatActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
	    int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start,
	    int before, int count) {
	// Only the current contents matter: any non-empty text shows send, and empty text shows voice.
	if (!TextUtils.isEmpty(s)) {
	    activity.voiceButton.setVisibility(View.GONE);
	    activity.sendView.setVisibility(View.VISIBLE);
	} else {
	    activity.voiceButton.setVisibility(View.VISIBLE);
	    activity.sendView.setVisibility(View.GONE);
	}
    }

}
