package com.peltemex.xishiguanjia.chat;

final class RemoveMemberSuccess implements Runnable {
    private RemoveMemberTask task;
 
    RemoveMemberSuccess(RemoveMemberTask removeMemberTask) {
        task = removeMemberTask;
    }
    
    @Override
    public final void run() {
		task.dialog.dismiss();
		// The grid shows its own copy of the member list, so the removed member is taken out of it.
		task.listener.adapter.remove(task.username);
		task.listener.adapter.notifyDataSetChanged();
		// The title is rebuilt from the group's name and its current member count.
		task.listener.adapter.activity.titleBar.setMiddleText(task.listener.adapter.activity.group.getGroupName() + "(" + task.listener.adapter.activity.group.getAffiliationsCount()+"人)");
    }
}
