/*
 * Redraws the chat history list once a load finishes, by telling the fragment's adapter its data
 * changed.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.chat.friend.LoadFinishedCallback;

final class ChatHistoryDataListener implements LoadFinishedCallback {

    private ChatHistoryFragment fragment;

    ChatHistoryDataListener(ChatHistoryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onComplete() {
        fragment.adapter.notifyDataSetChanged();
    }

}
