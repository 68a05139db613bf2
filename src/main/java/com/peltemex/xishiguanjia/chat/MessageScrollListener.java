/*
 * Loads older messages when the chat list comes to rest at its top. It pages twenty at a time from
 * the local store, starting before the oldest message shown.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.View;
import android.widget.AbsListView;

import com.easemob.chat.EMMessage;

import java.util.List;

final class MessageScrollListener implements AbsListView.OnScrollListener {
    private ChatActivity activity;
    
    MessageScrollListener(ChatActivity chatActivity) {
	this.activity = chatActivity;
    }
    
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
	    int visibleItemCount, int totalItemCount) {
	
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
	// Only the idle state is handled, so loading waits until scrolling stops.
	switch (scrollState) {
	case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
		if (view.getFirstVisiblePosition() == 0 && !activity.loading && activity.autoScroll) {
			activity.progressBar.setVisibility(View.VISIBLE);
			List<EMMessage> messages;
			try {
				// chatType 1 pages the one-to-one history; any other value pages group history.
				if (activity.chatType == 1) {
					messages = activity.conversation.loadMoreMsgFromDB(activity.adapter.getMessage(0).getMsgId(),
									20);
				} else {
					messages = activity.conversation.loadMoreGroupMsgFromDB(activity.adapter.getMessage(0).getMsgId(),
							20);
				}
			} catch (Exception e1) {
				// A load failure only hides the spinner and leaves the loading and more-messages
				// flags unchanged.
				activity.progressBar.setVisibility(View.GONE);
				return;
			}
			try {
				Thread.sleep(300L);
			} catch (InterruptedException interruptedException) {
			}
			// If fewer than twenty come back, say 7, the history is treated as exhausted, and
			// setSelection(6) shows the last of the new batch near where the user was.
			if (messages.size() != 0) {
				activity.adapter.notifyDataSetChanged();
				activity.messageList.setSelection(messages.size() - 1);
				if (messages.size() != 20) {
					ChatActivity.setHasMoreMessages(activity, false);
				}
			} else {
				ChatActivity.setHasMoreMessages(activity, false);
			}
			activity.progressBar.setVisibility(View.GONE);
			ChatActivity.setLoadingState(activity, false);
		}
		break;
	}
    }
}
