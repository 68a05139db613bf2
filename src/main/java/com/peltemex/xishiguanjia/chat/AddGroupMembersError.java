/*
 * Runs on the UI thread after AddGroupMembersTask fails: it closes the activity's progress dialog
 * and shows a long toast with a fixed prefix followed by the exception's message.
 */
package com.peltemex.xishiguanjia.chat;

import android.widget.Toast;

final class AddGroupMembersError implements Runnable {
    private AddGroupMembersTask task;
    private Exception error;
 
    AddGroupMembersError(AddGroupMembersTask addGroupMembersTask, Exception e) {
        task = addGroupMembersTask;
        error = e;
    }
    
    @Override
    public final void run() {
		task.activity.progressDialog.dismiss();
		Toast.makeText(task.activity.getApplicationContext(), "添加群成员失败: " + error.getMessage(), Toast.LENGTH_LONG)
				.show();
    }
}
