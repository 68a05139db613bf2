/*
 * UI-thread report of a failed member removal: a long toast with a fixed prefix and the
 * exception's message. RemoveMemberTask has already dismissed the progress dialog before posting
 * this.
 */
package com.peltemex.xishiguanjia.chat;

import android.widget.Toast;

final class RemoveMemberError implements Runnable {
    private RemoveMemberTask task;
    private Exception error;
 
    RemoveMemberError(RemoveMemberTask removeMemberTask, Exception exception) {
        task = removeMemberTask;
        error = exception;
    }
    
    @Override
    public final void run() {
		Toast.makeText(task.listener.adapter.activity.getApplicationContext(), "删除失败：" + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
