/* Stand-in for the Jingle extension of the Jitsi XMPP library that the Easemob chat SDK 2.x ships (not served by any registry). */
package net.java.sip.communicator.impl.protocol.jabber.extensions.jingle;

import java.util.Locale;

/** Why a Jingle (voice call) session ends; the XML element is the lower-case name. */
public enum Reason {
    SUCCESS, BUSY, DECLINE, CANCEL, TIMEOUT;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.US).replace('_', '-');
    }
}
