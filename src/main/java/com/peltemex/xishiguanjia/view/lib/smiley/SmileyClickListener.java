/*
 * Handles a tap on one smiley tile. On the emoji page inside a chat screen it sends the code at
 * once. Otherwise it inserts the code at the cursor of the picker's EditText, as plain text for
 * type -1 or as an image span, and moves the cursor past it.
 */
package com.peltemex.xishiguanjia.view.lib.smiley;

import android.view.View;

import com.peltemex.xishiguanjia.chat.ChatActivity;

final class SmileyClickListener implements View.OnClickListener{
	private SmileyGridAdapter adapter;
	private int position;
	
	SmileyClickListener(SmileyGridAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		// Type 2 is the emoji page (see SmileyLoadTask); an emoji tapped outside a ChatActivity
		// falls through to insertion like any other smiley.
		if (adapter.type == 2 && adapter.picker.getContext() instanceof ChatActivity) {
			ChatActivity chatActivity = (ChatActivity) adapter.picker.getContext();
			chatActivity.sendText(adapter.items.get(position));
		} else {
			String string = adapter.picker.editText.getText().toString();
			int currentPos = adapter.picker.editText.getSelectionStart();
			StringBuilder builder = new StringBuilder(string);
			if (adapter.type == -1) {
				adapter.picker.editText.getText().insert(currentPos, adapter.items.get(position));
				// The cursor advances by the code's length, for example from 4 to 8 for a
				// four-character code, so later typing follows the smiley.
				adapter.picker.editText.setSelection(currentPos + adapter.items.get(position).length());
			} else {
				adapter.picker.editText.getText().insert(currentPos, adapter.buildSpan(adapter.items.get(position), adapter.bitmaps.get(adapter.items.get(position))));
				adapter.picker.editText.setSelection(currentPos + adapter.items.get(position).length());
			}
		}
	}
}
