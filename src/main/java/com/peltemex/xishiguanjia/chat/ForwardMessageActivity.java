/*
 * Lets the user pick a contact to forward a message to, and confirms the choice through an
 * AlertDialog activity. It then opens ChatActivity with the recipient and the forward_msg_id it
 * was started with. The pick is kept in selectedUser between onContactSelected and
 * onActivityResult.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.model.ContactItem;
import com.peltemex.xishiguanjia.utils.StringUtils;

public class ForwardMessageActivity extends PickContactNoCheckboxActivity {

	private String forwardMessageId;
	private UserEntity selectedUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.setMiddleText(R.string.forward);
		forwardMessageId = getIntent().getStringExtra("forward_msg_id");
	}

	@Override
	protected final void onContactSelected(int position) {
		// Only type 0 rows that carry a user open the confirmation. The prompt shows the nickname,
		// or the user name when the nickname is blank.
		ContactItem contact = (ContactItem) adapter.getItem(position);
		int type = contact.type;
		if (type == 0) {
			if (contact.user != null) {
				selectedUser = contact.user;
				if (selectedUser != null) {
					Intent intent = new Intent(this, AlertDialog.class);
					intent.putExtra("cancel", true);
					intent.putExtra("titleIsCancel", true);
					intent.putExtra("msg", getString(R.string.confirm_forward_to,
							StringUtils.isBlank(selectedUser.getNickname()) ? selectedUser.getName() : selectedUser.getNickname()));
					startActivityForResult(intent, 1);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK, whatever the request code, finishes the open ChatActivity first. When
		// ChatActivity.instance is null, the exception is caught and printed. If selectedUser is
		// null the method returns at that point and skips the superclass call.
		if (resultCode == RESULT_OK) {
			try {
				ChatActivity.instance.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(this, ChatActivity.class);
			if (selectedUser == null) {
				return;
			}
			intent.putExtra("userId", selectedUser.getName());
			intent.putExtra("forward_msg_id", forwardMessageId);
			startActivity(intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through exitWithAnimation(). Every other key returns true, so it is consumed here without
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitWithAnimation();
			return false;
		}
		return true;
	}
}
