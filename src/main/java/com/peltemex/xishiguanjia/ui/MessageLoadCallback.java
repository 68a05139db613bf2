/*
 * Refreshes the message activity's chat history after a sender's profile has loaded. It skips the
 * refresh when the activity's current chatNotifier is cancelled or the fragment does not exist
 * yet.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.chat.friend.LoadFinishedCallback;

final class MessageLoadCallback implements LoadFinishedCallback {
    private MessageLoadTask task;

    MessageLoadCallback(MessageLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onComplete() {
        if (!this.task.receiver.activity.chatNotifier.isCancelled() && this.task.receiver.activity.chatHistoryFragment != null) {
            this.task.receiver.activity.chatHistoryFragment.refresh();
        }
    }
}
