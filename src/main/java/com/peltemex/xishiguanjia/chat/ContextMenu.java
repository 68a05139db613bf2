/*
 * Pops up a message action sheet whose layout is chosen by comparing the "type" extra with
 * EMMessage.Type ordinals. Each button handler returns its own result code, together with the
 * "position" extra it received, and then closes.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.BaseActivity;

public class ContextMenu extends BaseActivity {

	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		EMMessage.Type txtType = Type.TXT;
		txtType.ordinal();
		
		// A missing extra (-1) or an unmatched type leaves no content view set.
		int type = getIntent().getIntExtra("type", -1);
		if (type == Type.TXT.ordinal()) {
			setContentView(R.layout.activity_chat_contextmenu_message);
		} else if (type == Type.LOCATION.ordinal()) {
			setContentView(R.layout.activity_chat_contextmenu_location);
		} else if (type == Type.IMAGE.ordinal()) {
			setContentView(R.layout.activity_chat_contextmenu_image);
		} else if (type == Type.VOICE.ordinal()) {
			setContentView(R.layout.activity_chat_contextmenu_voice);
		} else if (type == Type.VIDEO.ordinal()) {
			setContentView(R.layout.activity_chat_contextmenu_video);
		}
		position = getIntent().getIntExtra("position", -1);
	}
	
	/**
	 * Any touch closes the sheet without calling setResult, so the caller receives
	 * RESULT_CANCELED.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	/**
	 * Result codes are copy 1, delete 2, forward 3, open 4, download 5, toCloud 6 and share 8. The
	 * caller tells the action apart by the code and finds the message by position.
	 */
	public void copy(View view) {
		setResult(1, new Intent().putExtra("position", position));
		finish();
	}

	public void delete(View view) {
		setResult(2, new Intent().putExtra("position", position));
		finish();
	}
	
	public void forward(View view) {
		setResult(3, new Intent().putExtra("position", position));
		finish();
	}

	public void open(View view) {
		setResult(4, new Intent().putExtra("position", position));
		finish();
	}

	public void download(View view) {
		setResult(5, new Intent().putExtra("position", position));
		finish();
	}

	public void toCloud(View view) {
		setResult(6, new Intent().putExtra("position", position));
		finish();
	}
	
	public void share(View view) {
		setResult(8, new Intent().putExtra("position", position));
		finish();
	}
}
