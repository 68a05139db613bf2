/*
 * Leaves the activity's group through EMGroupManager, then posts a success or failure runnable
 * back to the UI thread with runOnUiThread.
 */
package com.peltemex.xishiguanjia.chat;

import com.easemob.chat.EMGroupManager;

final class GroupDetailsExitGroupTask implements Runnable {

    final GroupDetailsActivity activity;

    GroupDetailsExitGroupTask(GroupDetailsActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        try {
            // If exitFromGroup throws, the success task is skipped and the exception goes to the
            // failure task instead.
            EMGroupManager.getInstance().exitFromGroup(activity.groupId);
            activity.runOnUiThread(new GroupDetailsExitSuccessTask(this));
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new GroupDetailsExitFailureTask(this,e));
        }
    }


}
