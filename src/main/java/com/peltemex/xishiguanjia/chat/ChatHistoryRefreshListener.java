/*
 * Click handler that makes the given chat history fragment reload its content by calling its
 * refresh method.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.View;

final class ChatHistoryRefreshListener implements View.OnClickListener {
	private ChatHistoryFragment fragment;

	ChatHistoryRefreshListener(ChatHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.refresh();
	}

}
