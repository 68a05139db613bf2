/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login state and the conversations kept on this device. With no chat server, sent messages are
 * only stored, and incoming ones arrive through {@link #deliverIncomingMessage}.
 */
public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private final EMChatOptions options = new EMChatOptions();
    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<ConnectionListener>();
    private volatile String currentUser;
    private volatile String accessToken;

    public static EMChatManager getInstance() {
        return instance;
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /** Any non-empty user name and password log in; the latest messages are then loaded. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(-1, "user name or password is empty");
            return;
        }
        currentUser = username;
        accessToken = UUID.randomUUID().toString();
        for (EMConversation conversation : new ArrayList<EMConversation>(conversations.values())) {
            conversation.loadLatest(options.numberOfMessagesLoaded);
        }
        for (ConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    public void logout(boolean unbindDeviceToken) {
        currentUser = null;
        accessToken = null;
        for (EMConversation conversation : new ArrayList<EMConversation>(conversations.values())) {
            conversation.loadLatest(0);
        }
        for (ConnectionListener listener : connectionListeners) {
            listener.onDisConnected("logout");
        }
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNewMessageBroadcastAction() {
        return "com.easemob.chat.NEW_MESSAGE";
    }

    public String getCmdMessageBroadcastAction() {
        return "com.easemob.chat.CMD_MESSAGE";
    }

    public String getAckMessageBroadcastAction() {
        return "com.easemob.chat.ACK_MESSAGE";
    }

    /** The conversation with a user or group, created empty when there is none. */
    public EMConversation getConversation(String username) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(username);
            if (conversation == null) {
                conversation = new EMConversation(username);
                conversations.put(username, conversation);
            }
            return conversation;
        }
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public boolean deleteConversation(String username) {
        return conversations.remove(username) != null;
    }

    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : new ArrayList<EMConversation>(conversations.values())) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /** Stores the message in its conversation; it needs a logged-in user. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        if (!isConnected()) {
            message.status = EMMessage.Status.FAIL;
            callback.onError(-1, "not logged in");
            return;
        }
        message.direct = EMMessage.Direct.SEND;
        message.setFrom(currentUser);
        message.setMsgTime(System.currentTimeMillis());
        getConversation(message.conversationId()).addMessage(message);
        message.status = EMMessage.Status.SUCCESS;
        callback.onSuccess();
    }

    /** Marks a received message as read; the receipt needs a logged-in user. */
    public void ackMessageRead(String from, String msgId) throws EaseMobException {
        if (!isConnected()) {
            throw new EaseMobException("not logged in");
        }
        EMMessage message = getMessage(msgId);
        if (message != null) {
            message.isAcked = true;
        }
    }

    /** Downloads the file of a received message to its local path; the status tells the result. */
    public void asyncFetchMessage(final EMMessage message) {
        if (!(message.getBody() instanceof FileMessageBody)) {
            return;
        }
        FileMessageBody body = (FileMessageBody) message.getBody();
        message.status = EMMessage.Status.INPROGRESS;
        EMChatConfig config = EMChatConfig.getInstance();
        new HttpFileManager(EMChat.getInstance().appContext(), config.getStorageUrl())
                .downloadFile(body.getRemoteUrl(), body.getLocalUrl(), config.APPKEY, null, new CloudOperationCallback() {
                    @Override
                    public void onSuccess(String result) {
                        message.status = EMMessage.Status.SUCCESS;
                    }

                    @Override
                    public void onError(String error) {
                        message.status = EMMessage.Status.FAIL;
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    /**
     * Stand-in only (the real SDK gets messages from its server): takes in a message for this
     * user. A command message is sent as the ordered CMD broadcast with extras "msgid" and
     * "message"; any other is stored unread (a picture or voice with its file fetched) and sent
     * as the ordered new-message broadcast with extras "msgid" and "from". A receiver that aborts
     * the new-message broadcast keeps it from being shown as a notification while a screen of the
     * app is in the foreground; with none there, it is shown all the same.
     */
    public void deliverIncomingMessage(EMMessage message) {
        Context context = EMChat.getInstance().appContext();
        message.direct = EMMessage.Direct.RECEIVE;
        message.status = EMMessage.Status.SUCCESS;
        if (message.getTo() == null) {
            message.setTo(currentUser);
        }
        Intent intent;
        if (message.getType() == EMMessage.Type.CMD) {
            intent = new Intent(getCmdMessageBroadcastAction());
            intent.putExtra("message", message);
        } else {
            message.unread = true;
            // as the SDK does, the picture or voice file is fetched before the message is announced
            if (message.getType() == EMMessage.Type.IMAGE || message.getType() == EMMessage.Type.VOICE) {
                asyncFetchMessage(message);
            }
            getConversation(message.conversationId()).addMessage(message);
            EMNotifier.notifyInBackground(context, message);
            intent = new Intent(getNewMessageBroadcastAction());
            intent.putExtra("from", message.getFrom());
        }
        intent.putExtra("msgid", message.getMsgId());
        intent.setPackage(context.getPackageName());
        context.sendOrderedBroadcast(intent, null);
    }

    /**
     * Stand-in only (the real SDK gets read receipts from its server): user "from" has read the
     * message msgId sent to him. Sent as the ordered ack broadcast with extras "msgid" and "from";
     * the receiver records the ack.
     */
    public void deliverAck(String from, String msgId) {
        Context context = EMChat.getInstance().appContext();
        Intent intent = new Intent(getAckMessageBroadcastAction());
        intent.putExtra("msgid", msgId);
        intent.putExtra("from", from);
        intent.setPackage(context.getPackageName());
        context.sendOrderedBroadcast(intent, null);
    }
}
