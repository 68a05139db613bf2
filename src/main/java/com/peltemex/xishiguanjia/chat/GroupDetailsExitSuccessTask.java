/*
 * On the UI thread after leaving a group: closes the progress dialog if present, finishes this
 * screen with RESULT_OK, and also finishes the chat screen.
 */
package com.peltemex.xishiguanjia.chat;

import android.app.Activity;

final class GroupDetailsExitSuccessTask implements Runnable {

    private GroupDetailsExitGroupTask task;

    GroupDetailsExitSuccessTask(GroupDetailsExitGroupTask task) {
        this.task = task;
    }


    @Override
    public final void run() {
        if (task.activity.progressDialog != null)
            task.activity.progressDialog.dismiss();
        task.activity.setResult(Activity.RESULT_OK);
        task.activity.finish();
        // ChatActivity.instance must be non-null when this runs.
        ChatActivity.instance.finish();
    }


}
