/*
 * Click handler that marks the input bar as focused, folds the more, emoji and text-input panels
 * away and restores the more button.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.View;

import com.peltemex.xishiguanjia.R;

final class ResetViewsClickListener implements View.OnClickListener {
    private ChatActivity activity;
    
    ResetViewsClickListener(ChatActivity chatActivity) {
	this.activity = chatActivity;
    }

    @Override
    public final void onClick(View v) {
	activity.inputBar.setBackgroundResource(R.drawable.search_input_focused_bg);
	
	activity.moreContainer.setVisibility(View.GONE);
	activity.moreButton.setVisibility(View.VISIBLE);
	// The keyboard button is INVISIBLE rather than GONE, so it still takes its space in the row.
	activity.keyboardButton.setVisibility(View.INVISIBLE);
	
	activity.emojiContainer.setVisibility(View.GONE);
	activity.textInputContainer.setVisibility(View.GONE);
    }
}
