/*
 * Opens the personal information screen for one contact when that row's avatar is clicked. It
 * builds the intent from the adapter's context, which must be an Activity for the cast to succeed,
 * and the stored username.
 */
package com.peltemex.xishiguanjia.chat.messaging;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;

/**
 * 点任何条的头像时的点击事件
 */
final class ContactClickListener implements View.OnClickListener {

	/** 用户名 */
	private String contactName;
	/** 适配器 */
	private ContactListAdapter adapter;

	ContactClickListener(ContactListAdapter adapter, String username) {
		this.adapter = adapter;
		this.contactName = username;
	}

	@Override
	public final void onClick(View v) {
		// 条目的头像被点击
		Intent intent = PersonalInfomationActivity.createUserNameIntent((Activity) adapter.context, contactName);
		adapter.context.startActivity(intent);
	}

}
