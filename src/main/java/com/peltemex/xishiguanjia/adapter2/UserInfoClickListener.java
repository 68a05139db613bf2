/*
 * Opens the personal information screen for the stored user id when a team order row's nickname
 * bar is clicked, starting the intent from the adapter's context; a null id makes the click do
 * nothing.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.content.Intent;
import android.view.View;

import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;

final class UserInfoClickListener implements View.OnClickListener {
	private TeamOrderAdapter adapter;
	private Long userId;

	UserInfoClickListener(TeamOrderAdapter adapter, Long userId) {
		this.adapter = adapter;
		this.userId = userId;
	}

	@Override
	public final void onClick(View view) {
		if (userId != null) {
			Intent i = PersonalInfomationActivity.createUserIdIntent(userId);
			adapter.context.startActivity(i);
		}
	}
}
