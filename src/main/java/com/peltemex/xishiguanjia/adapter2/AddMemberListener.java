/*
 * Opens the contact picker for a group: on click it gathers the name of every member the adapter
 * holds and passes the names to GroupPickContactsActivity under the "exitMembers" extra.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.chat.GroupPickContactsActivity;

import java.util.ArrayList;

final class AddMemberListener implements View.OnClickListener {

	private MemberAdapter adapter;

	AddMemberListener(MemberAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The adapter's context must be an Activity, because the picker is started for a result with
	 * request code 0.
	 */
	@Override
	public final void onClick(View v) {
		// 添加成员按钮
		ArrayList<String> exitingMembers = new ArrayList<String>();
		for (UserBean user : adapter.members) {
			exitingMembers.add(user.getName());
		}
		((Activity) adapter.context).startActivityForResult((new Intent(adapter.context, GroupPickContactsActivity.class).putStringArrayListExtra("exitMembers", exitingMembers)), 0);
	}

}
