/*
 * Fetches a voice message again off the UI thread with asyncFetchMessage on the player's message.
 * It then refreshes the player's adapter on the UI thread so the row shows the new status.
 */
package com.peltemex.xishiguanjia.chat.messaging;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

/**
 * 异步消息请求任务
 */
final class MessageFetchTask extends AsyncTask<Void, Void, Void> {

	private VoiceMessagePlayer player;

	MessageFetchTask(VoiceMessagePlayer holder) {
		this.player = holder;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		EMChatManager.getInstance().asyncFetchMessage(player.message);
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		super.onPostExecute(result);
		player.adapter.notifyDataSetChanged();
	}

	
}
