/* Stand-in for a Jingle (voice call) session class inside the Easemob chat SDK 2.x (not served by any registry). */
package com.e.jingle;

/** A voice call session between this user and a peer, over an XMPP connection. */
class JingleSession {
    /** Sends stanzas to the chat server; throws IllegalStateException when not connected. */
    interface Connection {
        void sendPacket(String packet);
    }

    final Connection connection;
    final String myJid;
    final String peerJid;
    final String sessionId;

    JingleSession(Connection connection, String myJid, String peerJid, String sessionId) {
        this.connection = connection;
        this.myJid = myJid;
        this.peerJid = peerJid;
        this.sessionId = sessionId;
    }
}
