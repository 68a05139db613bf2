/*
 * Switches the input bar between its focused and normal background as focus enters or leaves the
 * watched view.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.View;

import com.peltemex.xishiguanjia.R;

final class SearchFocusListener implements View.OnFocusChangeListener {
    private ChatActivity activity;
    
    SearchFocusListener(ChatActivity chatActivity) {
	this.activity = chatActivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
	if(hasFocus) {
	    activity.inputBar.setBackgroundResource(R.drawable.search_input_focused_bg);
	} else {
	    activity.inputBar.setBackgroundResource(R.drawable.search_input_bg);
	}
    } 
}
