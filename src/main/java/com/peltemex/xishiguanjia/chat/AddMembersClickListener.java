/*
 * Opens GroupPickContactsActivity for this group, passing the group id under the "groupId" extra
 * with request code 0, so the picked contacts return through GroupDetailsActivity's activity
 * result.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.Intent;
import android.view.View;

final class AddMembersClickListener implements View.OnClickListener {
	private GroupMembersAdapter adapter;
	AddMembersClickListener(GroupMembersAdapter groupMembersAdapter) {
		adapter = groupMembersAdapter;
    }
	
	@Override
	public final void onClick(View view) {
		adapter.activity.startActivityForResult((new Intent(adapter.activity,GroupPickContactsActivity.class)).putExtra("groupId", adapter.activity.groupId), 0);
    }
}
