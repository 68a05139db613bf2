package com.peltemex.xishiguanjia.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;

/**
 * 确认对话框, shown as an activity. Extras: "msg" the message, "title" an optional title,
 * "titleIsCancel" hides the title, "cancel" adds a cancel button. OK returns RESULT_OK to the
 * caller; cancel, back or a touch outside returns RESULT_CANCELED.
 */
public class AlertDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_alert_dialog);
		TextView titleView = (TextView) findViewById(R.id.alert_title);
		TextView messageView = (TextView) findViewById(R.id.alert_message);
		Button cancelButton = (Button) findViewById(R.id.alert_cancel);

		String title = getIntent().getStringExtra("title");
		if (getIntent().getBooleanExtra("titleIsCancel", false) || title == null) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}
		messageView.setText(getIntent().getStringExtra("msg"));
		if (getIntent().getBooleanExtra("cancel", false)) {
			cancelButton.setVisibility(View.VISIBLE);
		}
	}

	public void ok(View view) {
		setResult(RESULT_OK);
		finish();
	}

	public void cancel(View view) {
		finish();
	}
}
