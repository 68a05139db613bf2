/*
 * Runs when a friend lookup finishes. If a user is now cached under the chat screen's current chat
 * id, it shows that user's nickname in the title bar; otherwise nothing changes.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.chat.friend.LoadFinishedCallback;
import com.peltemex.xishiguanjia.bean.UserEntity;

final class NicknameUpdateCallback implements LoadFinishedCallback {
    private NewMessageReceiver receiver;

    NicknameUpdateCallback(NewMessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onComplete() {
        final UserEntity contact = BaseApplication.getInstance().getUser(receiver.chatActivity.chatId);
        if(contact != null){
            receiver.chatActivity.titleBar.setMiddleText(contact.getNickname());
        }
    }
}
