package com.peltemex.xishiguanjia.service;

import android.os.Binder;

/**
 * Handed to the activity that binds SendAlbumService, so that it can reach the service.
 */
final class SendAlbumBinder extends Binder {
    private final SendAlbumService service;

    SendAlbumBinder(SendAlbumService service) {
        this.service = service;
    }

    public final SendAlbumService getService() {
        return service;
    }
}
