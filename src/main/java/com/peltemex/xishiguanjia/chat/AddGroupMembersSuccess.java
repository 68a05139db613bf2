/*
 * UI-thread follow-up to a successful add: it refreshes the member grid from the group's members,
 * retitles the bar as the group name plus member count in parentheses, then closes the progress
 * dialog.
 */
package com.peltemex.xishiguanjia.chat;

final class AddGroupMembersSuccess implements Runnable {
    private AddGroupMembersTask task;
 
    AddGroupMembersSuccess(AddGroupMembersTask addGroupMembersTask) {
        task = addGroupMembersTask;
    }
    
    @Override
    public final void run() {
		task.activity.refreshMembers(task.activity.group.getMembers());
		task.activity.membersAdapter.notifyDataSetChanged();
		task.activity.titleBar.setMiddleText(task.activity.group.getGroupName() + "(" + task.activity.group.getAffiliationsCount()+"人)");
		task.activity.progressDialog.dismiss();
    }
}
