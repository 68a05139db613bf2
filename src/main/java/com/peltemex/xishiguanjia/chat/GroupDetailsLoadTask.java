/*
 * Fetches the group from the server and stores the updated local copy on the activity. It then
 * posts GroupDetailsUpdateUiTask to the UI thread. On any exception it posts the empty
 * GroupDetailsEmptyTask instead, leaving the screen unchanged.
 */
package com.peltemex.xishiguanjia.chat;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

final class GroupDetailsLoadTask implements Runnable {

    final GroupDetailsActivity activity;

    GroupDetailsLoadTask(GroupDetailsActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        try {
            EMGroup returnGroup = EMGroupManager.getInstance().getGroupFromServer(activity.groupId);
            // 更新本地数据
            activity.group = EMGroupManager.getInstance().createOrUpdateLocalGroup(returnGroup);

            // activity.group is assigned before this task is posted, because the UI task reads it.
            activity.runOnUiThread(new GroupDetailsUpdateUiTask(this));

        } catch (Exception e) {
            activity.runOnUiThread(new GroupDetailsEmptyTask(this));

        }
    }


}
