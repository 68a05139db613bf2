/*
 * Asks the chat SDK to fetch an ImageThumbTask's message in the background, then tells that task's
 * adapter to refresh so the list rebinds its rows.
 */
package com.peltemex.xishiguanjia.chat.friend;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

final class FetchMessageTask extends AsyncTask {

	private ImageThumbTask owner;

	FetchMessageTask(ImageThumbTask task) {
		owner = task;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		EMChatManager.getInstance().asyncFetchMessage(owner.message);
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		owner.adapter.notifyDataSetChanged();
	}
}
