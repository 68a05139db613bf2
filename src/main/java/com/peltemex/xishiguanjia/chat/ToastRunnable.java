/*
 * Shows a short toast for a message acknowledgement result, choosing the success or failure string
 * from the flag given at construction.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.FileCache;

final class ToastRunnable implements Runnable {
    private ChatActivity activity;
    private boolean success;
    
    ToastRunnable(ChatActivity chatActivity, boolean success) {
	this.activity = chatActivity;
	this.success = success;
    }
    
    @Override
    public final void run() {
	FileCache.showShortToast(
		activity, 
		success ? R.string.message_ack_success : R.string.message_ack_failed);
    }
}
