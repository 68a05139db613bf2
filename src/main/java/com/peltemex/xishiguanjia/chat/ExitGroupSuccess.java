/*
 * After the group exit, on the UI thread, this closes any dialog, returns RESULT_OK, finishes the
 * details screen and also finishes the open ChatActivity instance.
 */
package com.peltemex.xishiguanjia.chat;

import android.app.Activity;

final class ExitGroupSuccess implements Runnable {
    private ExitGroupTask task;
 
    ExitGroupSuccess(ExitGroupTask exitGroupTask) {
        task = exitGroupTask;
    }
    
    @Override
    public final void run() {
		if (task.activity.progressDialog != null)
			task.activity.progressDialog.dismiss();
		task.activity.setResult(Activity.RESULT_OK);
		task.activity.finish();
		ChatActivity.instance.finish();
    }
}
