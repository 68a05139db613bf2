/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.chat;

/** Body of a message that carries a file: where it is kept on the server and on this device. */
public class FileMessageBody extends MessageBody {
    private final String localUrl;
    private final String remoteUrl;
    private final String secret;

    public FileMessageBody(String localUrl, String remoteUrl, String secret) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
        this.secret = secret;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getSecret() {
        return secret;
    }

    @Override
    String[] fields() {
        return new String[] {localUrl, remoteUrl, secret};
    }
}
