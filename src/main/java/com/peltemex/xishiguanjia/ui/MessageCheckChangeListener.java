/*
 * Keeps the message screen's pager in step with its tab buttons. The chat tab shows page 0 and the
 * contacts tab shows page 1, and any other id is ignored.
 */
package com.peltemex.xishiguanjia.ui;

import android.widget.RadioGroup;

import com.peltemex.xishiguanjia.R;

final class MessageCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
	private MessageActivity activity;

	MessageCheckChangeListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// MessagePageChangeListener applies the same mapping in the other direction.
		switch (checkedId) {
		case R.id.tab_chat:
			this.activity.viewPager.setCurrentItem(0);
			break;
		case R.id.tab_contacts:
			this.activity.viewPager.setCurrentItem(1);
			break;
		}
	}
}
