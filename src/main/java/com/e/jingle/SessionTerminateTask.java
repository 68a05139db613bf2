/*
 * When run, sends a Jingle session-terminate packet for the given session, from its own JID to the
 * peer JID, carrying the session ID and the reason passed to the constructor.
 */
package com.e.jingle;

import com.easemob.util.EMLog;

import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JinglePacketFactory;
import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.Reason;

/**
 * 挂断线程
 */
final class SessionTerminateTask implements Runnable {
	private JingleSession session;
	private final Reason reason;

	SessionTerminateTask(JingleSession session, Reason reason) {
		this.session = session;
		this.reason = reason;
	}

	@Override
	public final void run() {
		try
		{
			session.connection.sendPacket(JinglePacketFactory.createSessionTerminate(session.myJid,
					session.peerJid, session.sessionId, reason, null));
		}
		catch (IllegalStateException e)
		{
			// An IllegalStateException from sendPacket is treated as having no connection. The
			// packet is dropped, and run ends after logging without rethrowing.
			e.printStackTrace();
			EMLog.e("DefaultJingleSession", "no connection!");
		}
	}
}
