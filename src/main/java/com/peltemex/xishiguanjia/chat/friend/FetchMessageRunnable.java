/*
 * Runs on its own thread and asks the chat SDK to fetch the owning ChatImageTask's message again.
 */
package com.peltemex.xishiguanjia.chat.friend;

import com.easemob.chat.EMChatManager;

final class FetchMessageRunnable implements Runnable {

	private ChatImageTask owner;
	
	FetchMessageRunnable(ChatImageTask task) {
		this.owner = task;
	}
	
	@Override
	public final void run() {
		EMChatManager.getInstance().asyncFetchMessage(owner.message);
	}
}
