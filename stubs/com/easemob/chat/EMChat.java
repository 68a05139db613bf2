/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.chat;

import android.content.Context;

/** Entry point of the chat SDK: init binds it to the application. */
public class EMChat {
    private static final EMChat instance = new EMChat();
    private Context appContext;
    private boolean debugMode;
    private boolean appInited;

    public static EMChat getInstance() {
        return instance;
    }

    /** The first call binds the SDK to the application; later calls from the same application change nothing. */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext == app) {
            return;
        }
        appContext = app;
        EMChatConfig.getInstance().load(appContext);
        EMNotifier.register(appContext);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setAppInited() {
        appInited = true;
    }

    Context appContext() {
        if (appContext == null) {
            throw new IllegalStateException("EMChat.init has not been called");
        }
        return appContext;
    }
}
