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
        // Loads more only once scrolling stops on the last adapter row, no load is running and
        // haveMoreData is set.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (view.getLastVisiblePosition() == (this.activity.adapter.getCount() - 1) && !this.activity.isLoading && this.activity.haveMoreData) {
                    this.activity.loadMoreProgress.setVisibility(View.VISIBLE);
                    List<EMMessage> messages;
                    try {
                        // Up to 20 messages are read from the conversation's local store, starting
                        // from the last shown message id.
                        messages = this.activity.conversation
                                .loadMoreMsgFromDB(this.activity.adapter.getMessage(this.activity.adapter.getCount() - 1
                                ).getMsgId(), 20);
                    } catch (Exception e1) {
                        // On failure only the progress view is hidden; isLoading and haveMoreData
                        // keep their values.
                        this.activity.loadMoreProgress.setVisibility(View.GONE);
                        return;
                    }
                    try {
                        // Pauses 300 ms on the calling thread before the list is refreshed.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                    }
                    if (messages.size() != 0) {
                        this.activity.adapter.refresh();
                        // A short page ends loading: 12 of 20 stops it, while exactly 20 allows
                        // another try, which may return 0.
                        if (messages.size() != 20) {
                            AppServiceAccountActivity.setHaveMoreData(
                                    this.activity,
                                    false);
                        }
                    } else {
                        AppServiceAccountActivity.setHaveMoreData(this.activity, false);
                    }
                    this.activity.loadMoreProgress.setVisibility(View.GONE);
                    AppServiceAccountActivity.setLoading(this.activity, false);
                }
                break;
            default:
                break;
        }
    }
}
