/*
 * Runs on the UI thread after leaving a group fails. It dismisses the activity's progress dialog
 * and shows a long toast with the exception's message.
 */
package com.peltemex.xishiguanjia.chat;

import android.widget.Toast;

final class GroupDetailsExitFailureTask implements Runnable {

    private GroupDetailsExitGroupTask task;

    private Exception exception;

    GroupDetailsExitFailureTask(GroupDetailsExitGroupTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }


    @Override
    public final void run() {
        task.activity.progressDialog.dismiss();
        Toast.makeText(task.activity.getApplicationContext(), "退出群聊失败: " + exception.getMessage(), Toast.LENGTH_LONG).show();

    }

}
