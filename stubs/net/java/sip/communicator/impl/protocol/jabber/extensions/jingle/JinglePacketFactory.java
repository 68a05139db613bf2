/* Stand-in for the Jingle extension of the Jitsi XMPP library that the Easemob chat SDK 2.x ships (not served by any registry). */
package net.java.sip.communicator.impl.protocol.jabber.extensions.jingle;

/** Builds Jingle (XEP-0166) stanzas as XML text. */
public class JinglePacketFactory {
    /** The IQ that ends session sid, with the reason and an optional text. */
    public static String createSessionTerminate(String from, String to, String sid, Reason reason, String reasonText) {
        StringBuilder xml = new StringBuilder("<iq type='set' from='").append(escape(from)).append("' to='")
                .append(escape(to)).append("'><jingle xmlns='urn:xmpp:jingle:1' action='session-terminate' sid='")
                .append(escape(sid)).append("'><reason><").append(reason).append("/>");
        if (reasonText != null) {
            xml.append("<text>").append(escape(reasonText)).append("</text>");
        }
        return xml.append("</reason></jingle></iq>").toString();
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;");
    }
}
