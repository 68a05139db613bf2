package com.peltemex.xishiguanjia.service;

import android.os.Binder;

/**
 * Handed to the activity that binds SendHttpService, so that it can reach the service.
 */
final class SendHttpBinder extends Binder {
    private final SendHttpService service;

    SendHttpBinder(SendHttpService service) {
        this.service = service;
    }

    public final SendHttpService getService() {
        return service;
    }
}
