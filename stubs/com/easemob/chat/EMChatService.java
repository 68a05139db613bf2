/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.chat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The chat SDK's background service; with no chat server it has nothing to keep alive. */
public class EMChatService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
