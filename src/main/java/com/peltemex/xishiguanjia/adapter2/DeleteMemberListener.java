/*
 * Removes one member: a click hands the member name captured when the cell was bound, together
 * with the adapter, to a new RemoveTeamUsersTask.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.view.View;

final class DeleteMemberListener implements View.OnClickListener {

	private MemberAdapter adapter;

	private String name;

	DeleteMemberListener(MemberAdapter adapter, String easemobName) {
		this.adapter = adapter;
		this.name = easemobName;
	}

	@Override
	public final void onClick(View v) {
		new RemoveTeamUsersTask(adapter).execute(new String[]{name});
	}

}
