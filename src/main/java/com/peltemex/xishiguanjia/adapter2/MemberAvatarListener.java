/*
 * Opens the profile screen for one member: a click builds an intent from the user id captured at
 * bind time and starts it from the adapter's context.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.view.View;

import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;

final class MemberAvatarListener implements View.OnClickListener {

	private MemberAdapter adapter;

	private Long userId;

	MemberAvatarListener(MemberAdapter adapter, Long id) {
		this.adapter = adapter;
		userId = id;
	}

	@Override
	public final void onClick(View v) {
		adapter.context.startActivity((PersonalInfomationActivity.createUserIdIntent(userId)));
	}

}
