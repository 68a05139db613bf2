/*
 * Fills the group details screen from activity.group on the UI thread: the member list, a title
 * with name and member count, and the exit or dissolve button.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.View;

import com.easemob.chat.EMChatManager;

final class GroupDetailsUpdateUiTask implements Runnable {

    private GroupDetailsLoadTask task;

    GroupDetailsUpdateUiTask(GroupDetailsLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.refreshMembers(task.activity.group.getMembers());// 刷新ui
        // Example: a group named Team with 5 affiliations gets the title "Team(5人)".
        task.activity.titleBar.setMiddleText(task.activity.group.getGroupName() + "(" + task.activity.group.getAffiliationsCount() + "人)");
        task.activity.membersAdapter.notifyDataSetChanged();
        // If the current Easemob user is the owner, only the dissolve button shows; everyone else
        // sees only the exit button.
        if (EMChatManager.getInstance().getCurrentUser().equals(task.activity.group.getOwner())) {
            // 显示解散按钮
            task.activity.exitButton.setVisibility(View.GONE);
            task.activity.dissolveButton.setVisibility(View.VISIBLE);
        } else {
            task.activity.exitButton.setVisibility(View.VISIBLE);
            task.activity.dissolveButton.setVisibility(View.GONE);
        }


    }

}
