/*
 * Adds the chosen usernames to the activity's group off the UI thread, then posts
 * AddGroupMembersSuccess or AddGroupMembersError back to the UI thread.
 */
package com.peltemex.xishiguanjia.chat;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

final class AddGroupMembersTask implements Runnable {
	final GroupDetailsActivity activity;
	private String[] usernames;

	AddGroupMembersTask(GroupDetailsActivity groupDetailsActivity, String[] strings) {
		activity = groupDetailsActivity;
		usernames = strings;
	}

	@Override
	public final void run() {
		try {
			// When the current user owns the group, the users are added directly; anyone else goes
			// through inviteUser instead, with null as the third argument.
			if (EMChatManager.getInstance().getCurrentUser().equals(activity.group.getOwner())) {
				EMGroupManager.getInstance().addUsersToGroup(activity.groupId, usernames);
			} else {
				EMGroupManager.getInstance().inviteUser(activity.groupId, usernames, null);
			}
			activity.runOnUiThread(new AddGroupMembersSuccess(this));
		} catch (Exception e) {
			activity.runOnUiThread(new AddGroupMembersError(this, e));
		}
	}
}
