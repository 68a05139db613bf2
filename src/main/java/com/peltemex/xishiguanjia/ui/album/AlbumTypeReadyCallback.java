/*
 * When the action fires, it creates a Handler on the calling thread's looper and posts an
 * AlbumTypeTipRunnable to run 200 ms later, storing both on the activity.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.os.Handler;

import com.peltemex.xishiguanjia.utils.ActionCallback;

final class AlbumTypeReadyCallback implements ActionCallback {
    /**
     * Package-visible so AlbumTypeTipRunnable can reach the activity through this callback.
     */
    final AlbumTypeActivity activity;

    AlbumTypeReadyCallback(AlbumTypeActivity albumTypeActivity) {
        this.activity = albumTypeActivity;
    }

    public final void onAction() {
        this.activity.handler = new Handler();
        this.activity.runnable = new AlbumTypeTipRunnable(this);
        this.activity.handler.postDelayed(this.activity.runnable, 200L);
    }
}
