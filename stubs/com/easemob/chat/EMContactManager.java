/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.chat;

/** Holds the listener that is told of contact changes; without a chat server no change comes in. */
public class EMContactManager {
    private static final EMContactManager instance = new EMContactManager();
    private EMContactListener contactListener;

    public static EMContactManager getInstance() {
        return instance;
    }

    public void setContactListener(EMContactListener listener) {
        contactListener = listener;
    }
}
