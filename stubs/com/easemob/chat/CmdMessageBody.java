/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.chat;

/** Body of a command message: an action string that the app routes on. */
public class CmdMessageBody extends MessageBody {
    public final String action;

    public CmdMessageBody(String action) {
        this.action = action;
    }

    @Override
    String[] fields() {
        return new String[] {action};
    }
}
