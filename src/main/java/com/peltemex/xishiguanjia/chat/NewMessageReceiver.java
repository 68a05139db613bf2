/*
 * Handles new-message broadcasts for the chat screen. It loads the message named by the "msgid"
 * extra and picks its conversation: the group target for group chats, the sender otherwise. It
 * shows the sender's nickname attribute in the title and starts a lookup for senders who are not
 * cached locally. When the message belongs to the open conversation, it refreshes the list,
 * scrolls to the end and aborts the broadcast.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.chat.friend.LoadFriendsByNameTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
* 聊天广播接收
*/
final class NewMessageReceiver extends BroadcastReceiver {
    /**
     * NicknameUpdateCallback reaches the chat id and the title bar through this field.
     */
    final ChatActivity chatActivity;

    private NewMessageReceiver(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    /**
     * The byte argument is ignored; only the constructor signature differs.
     */
    NewMessageReceiver(ChatActivity chatActivity, byte unused) {
        this(chatActivity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String username = intent.getStringExtra("from");
        String msgid = intent.getStringExtra("msgid");
        // Both extras must be non-blank; otherwise the broadcast is ignored and passes on
        // unchanged.
        if (!StringUtils.isBlank(username) && !StringUtils.isBlank(msgid)) {
            // 消息id
            EMMessage message = EMChatManager.getInstance().getMessage(msgid);
            String to;
			// A group message is matched against chatId by its group target, and a single-chat
			// message by its sender.
			if (message.getChatType() == EMMessage.ChatType.GroupChat) {
				to = message.getTo();
			} else {
				to = username;
			}

            message.getStringAttribute("userAvatar", "");
            String userNickname = message.getStringAttribute("userNickName", null);
            if(to.equals(chatActivity.chatId) && StringUtils.isNotBlank(userNickname)){
                chatActivity.titleBar.setMiddleText(userNickname);
            }
            // 本地没有该用户时，加载该用户信息
            if ((!BaseApplication.getInstance().hasUser(username))
                    && !CommonUtils.isAdmin(username)
                    && CommonUtils.isNullOrCancelled(chatActivity.historyTask)) {
                List<String> userIds = new ArrayList<String>();
                userIds.add(username);
                chatActivity.historyTask = new LoadFriendsByNameTask(0, new NicknameUpdateCallback(this));
                chatActivity.historyTask.execute(new List[]{userIds});
            }
            // 消息属于当前会话时刷新列表
            if (to.equals(chatActivity.chatId)) {
                chatActivity.adapter.notifyDataSetChanged();

                // Scrolls to the last row so the new message is visible.
                chatActivity.messageList.setSelection(chatActivity.messageList.getCount() - 1);

                // Stops the ordered broadcast here, so receivers further down do not also handle a
                // message this screen already shows.
                abortBroadcast();
            }
        }
    }

}
