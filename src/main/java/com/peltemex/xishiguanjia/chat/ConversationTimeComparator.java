/*
 * Orders conversations newest first by the time of each one's last message; the constructor
 * ignores its fragment.
 */
package com.peltemex.xishiguanjia.chat;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.Comparator;

final class ConversationTimeComparator implements Comparator<EMConversation> {

    ConversationTimeComparator(ChatHistoryFragment fragment) {

    }

    @Override
    public final int compare(EMConversation a, EMConversation b) {
        EMMessage lastMsg2 = b.getLastMessage();
        EMMessage lastMsg1 = a.getLastMessage();
        // 按照最后一条消息的发送时间排序
        if (lastMsg2.getMsgTime() == lastMsg1.getMsgTime()) {
            return 0;
        } else if (lastMsg2.getMsgTime() > lastMsg1.getMsgTime()) {
            return 1;
        } else {
            return -1;
        }
    }

}
