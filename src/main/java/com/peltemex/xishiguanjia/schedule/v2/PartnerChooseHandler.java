/*
 * Handles the message sent once contacts are ready: code 1 binds activity.contactItems to the list
 * through a new PartnerChooseAdapter and hides the title loading indicator; other codes are
 * ignored.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.os.Handler;
import android.os.Message;

import com.peltemex.xishiguanjia.R;

/**
 * Built with the no-argument Handler constructor, it delivers messages on the looper of the
 * creating thread, which must be the UI thread for the view updates below.
 */
final class PartnerChooseHandler extends Handler {
	private PartnerChooseActivity activity;

	PartnerChooseHandler(PartnerChooseActivity partnerChooseActivity) {
		activity = partnerChooseActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.partnerAdapter = new PartnerChooseAdapter(activity,activity,
					R.layout.contact_item, activity.contactItems);
			activity.listView.setAdapter(activity.partnerAdapter);
			PartnerChooseActivity.hideTitleLoading(activity);
			break;
		default:;
		}
	}
}
