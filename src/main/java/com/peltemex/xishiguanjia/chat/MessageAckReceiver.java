/*
 * Broadcast receiver for read-acknowledgement events that marks the named message acked in its
 * conversation and refreshes the chat list.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

final class MessageAckReceiver extends BroadcastReceiver {
    private ChatActivity activity;
    
    MessageAckReceiver(ChatActivity chatActivity) {
	this.activity = chatActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
	// The intent carries the message id and the sender, which is also the conversation key.
	String msgId = intent.getStringExtra("msgid");
	String from = intent.getStringExtra("from");
	EMConversation conversation = EMChatManager.getInstance().getConversation(from);
	if (conversation != null) {
		    // 把message设为已读
		    EMMessage msg = conversation.getMessage(msgId);

		    if (msg != null) {
			    msg.isAcked = true;
		    }
	    }
	    // Runs even when the conversation or message is missing, and stops lower-priority
	    // receivers of this ordered broadcast.
	    abortBroadcast();

	    activity.adapter.notifyDataSetChanged();
    }

}
