/*
 * UI-thread handler for a failed exit: it closes the progress dialog and shows a long toast with a
 * fixed prefix followed by the exception's message.
 */
package com.peltemex.xishiguanjia.chat;

import android.widget.Toast;

final class ExitGroupError implements Runnable {
    private ExitGroupTask task;
    private Exception error;
 
    ExitGroupError(ExitGroupTask exitGroupTask, Exception e) {
        task = exitGroupTask;
        error = e;
    }
    
    @Override
    public final void run() {
		task.activity.progressDialog.dismiss();
		Toast.makeText(task.activity.getApplicationContext(), "解散群聊失败: " + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
