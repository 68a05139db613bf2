/*
 * Calls exitAndDeleteGroup for the activity's group id off the UI thread, then posts
 * ExitGroupSuccess, or ExitGroupError after printing the stack trace, back to the UI thread.
 */
package com.peltemex.xishiguanjia.chat;

import com.easemob.chat.EMGroupManager;

final class ExitGroupTask implements Runnable {
    final GroupDetailsActivity activity;
 
    ExitGroupTask(GroupDetailsActivity groupDetailsActivity) {
        activity = groupDetailsActivity;
    }
    
    @Override
    public final void run() {
        try {
            EMGroupManager.getInstance().exitAndDeleteGroup(activity.groupId);
            activity.runOnUiThread(new ExitGroupSuccess(this));
        } catch (Exception e) {
        	e.printStackTrace();
            activity.runOnUiThread(new ExitGroupError(this, e));
        }
    }
}
