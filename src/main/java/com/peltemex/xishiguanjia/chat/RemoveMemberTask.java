/*
 * Removes one username from the group off the UI thread. On success it leaves delete mode and
 * posts RemoveMemberSuccess, which closes the dialog and updates the grid. On failure it dismisses
 * the dialog itself and posts RemoveMemberError.
 */
package com.peltemex.xishiguanjia.chat;

import android.app.ProgressDialog;

import com.easemob.chat.EMGroupManager;

final class RemoveMemberTask implements Runnable {
    final ProgressDialog dialog;
	final MemberRemoveClickListener listener;
    final String username;

    RemoveMemberTask(MemberRemoveClickListener memberRemoveClickListener, String s, ProgressDialog progressDialog) {
        listener = memberRemoveClickListener;
        username = s;
        dialog = progressDialog;
    }
    
    @Override
    public final void run() {
        try {
        	EMGroupManager.getInstance().removeUserFromGroup(listener.adapter.activity.groupId, username);
        	listener.adapter.deleteMode = false;
        	listener.adapter.activity.runOnUiThread(new RemoveMemberSuccess(this));
        } catch (Exception exception) {
            dialog.dismiss();
            listener.adapter.activity.runOnUiThread(new RemoveMemberError(this, exception));
        }
    }
}
