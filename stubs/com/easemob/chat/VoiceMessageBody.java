/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.chat;

/** Body of a voice message: a recorded audio file. */
public class VoiceMessageBody extends FileMessageBody {
    public VoiceMessageBody(String localUrl, String remoteUrl, String secret) {
        super(localUrl, remoteUrl, secret);
    }
}
