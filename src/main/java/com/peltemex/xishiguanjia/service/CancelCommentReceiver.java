/*
 * Stops a running comment send: when the stop broadcast this receiver was registered for arrives,
 * the send task it was built with is cancelled, with interruption allowed.
 */
package com.peltemex.xishiguanjia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CancelCommentReceiver extends BroadcastReceiver {

	private SendCommentTask task;
	
	CancelCommentReceiver(SendCommentTask task)
	{
		super();
		this.task = task;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.task.cancel(true);
	}

}
