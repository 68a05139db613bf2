/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages exchanged with one user or group, oldest first. Every message stays in the local
 * store; only the latest ones are loaded into memory, and older pages are loaded on demand.
 */
public class EMConversation {
    private final String username;
    private final List<EMMessage> stored = new ArrayList<EMMessage>();
    private final List<EMMessage> loaded = new ArrayList<EMMessage>();

    EMConversation(String username) {
        this.username = username;
    }

    public String getUserName() {
        return username;
    }

    /** The messages loaded into memory, oldest first. */
    public List<EMMessage> getAllMessages() {
        return loaded;
    }

    public synchronized EMMessage getLastMessage() {
        return loaded.isEmpty() ? null : loaded.get(loaded.size() - 1);
    }

    public synchronized EMMessage getMessage(String msgId) {
        int i = indexOf(msgId);
        return i < 0 ? null : stored.get(i);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage m : stored) {
            if (m.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : stored) {
            m.unread = false;
        }
    }

    /** Loads up to pageSize stored messages older than startMsgId and returns them. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = indexOf(startMsgId);
        List<EMMessage> page = new ArrayList<EMMessage>();
        for (int i = Math.max(0, end - pageSize); i < end; i++) {
            if (!loaded.contains(stored.get(i))) {
                page.add(stored.get(i));
            }
        }
        loaded.addAll(0, page);
        return page;
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }

    /** Deletes the message from the store and from memory. */
    public synchronized void removeMessage(String msgId) {
        int i = indexOf(msgId);
        if (i >= 0) {
            loaded.remove(stored.remove(i));
        }
    }

    synchronized void addMessage(EMMessage message) {
        stored.add(message);
        loaded.add(message);
    }

    /** Keeps only the latest count stored messages in memory (count 0 unloads them all). */
    synchronized void loadLatest(int count) {
        loaded.clear();
        loaded.addAll(stored.subList(Math.max(0, stored.size() - count), stored.size()));
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < stored.size(); i++) {
            if (stored.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
