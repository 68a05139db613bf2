/*
 * Loads older chat messages from the local store when the message list of
 * AppServiceAccountActivity comes to rest on its last row. The listener reads and updates the
 * activity's adapter, conversation, progress bar and its fetching and initialLoad flags. It only
 * acts while initialLoad is true and fetching is false. Each load asks the conversation for 20
 * messages, starting from the id of the adapter's last message, and reloads the adapter when any
 * arrive.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;
import android.widget.AbsListView;

import com.easemob.chat.EMMessage;

import java.util.List;

final class AppServiceScrollListener implements AbsListView.OnScrollListener {
    private AppServiceAccountActivity activity;
    private AppServiceScrollListener(AppServiceAccountActivity appServiceAccountActivity) {
        this.activity = appServiceAccountActivity;
    }

    AppServiceScrollListener(AppServiceAccountActivity appServiceAccountActivity, byte marker) {
        this(appServiceAccountActivity);
    }

    @Override
    public final void onScroll(
            AbsListView view,
            int firstVisibleItem,
            int visibleItemCount,
            int totalItemCount) {

    }


    @Override
    public final void onScrollStateChanged(
            AbsListView view,
            int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // All three conditions must hold: the last visible row is the adapter's final row,
                // no fetch is marked in progress, and initialLoad is still set.
                if (view.getLastVisiblePosition() == (this.activity.messageAdapter.getCount() - 1) && !this.activity.fetching && this.activity.initialLoad) {
                    this.activity.progressBar.setVisibility(View.VISIBLE);
                    List<EMMessage> messages;
                    try {
                        // The id of the message at index count - 1 is the starting point, and 20
                        // is the page size.
                        messages = this.activity.conversation
                                .loadMoreMsgFromDB(this.activity.messageAdapter.getMessage(this.activity.messageAdapter.getCount() - 1
                                ).getMsgId(), 20);
                    } catch (Exception e1) {
                        // On any exception the spinner is hidden again and the flags are left
                        // untouched.
                        this.activity.progressBar.setVisibility(View.GONE);
                        return;
                    }
                    try {
                        // The loop pauses 300 ms before reloading, and an interruption only ends
                        // the pause early.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                    }
                    if (messages.size() != 0) {
                        this.activity.messageAdapter.reloadMessages();
                        // A short page means the end has been reached. For example, if 7 of 20
                        // come back, initialLoad is cleared, so later idle scrolls do nothing.
                        if (messages.size() != 20) {
                            AppServiceAccountActivity.clearInitialLoad(
                                    this.activity,
                                    false);
                        }
                    } else {
                        AppServiceAccountActivity.clearInitialLoad(this.activity, false);
                    }
                    this.activity.progressBar.setVisibility(View.GONE);
                    AppServiceAccountActivity.clearFetching(this.activity, false);
                }
                break;
            default:
                break;
        }
    }
}
