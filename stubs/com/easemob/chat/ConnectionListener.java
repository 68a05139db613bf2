/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.chat;

public interface ConnectionListener {
    void onConnected();

    void onDisConnected(String errorMsg);

    void onReConnected();

    void onReConnecting();

    void onConnecting(String connectMessage);
}
