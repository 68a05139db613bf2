package com.peltemex.xishiguanjia.ui;

import android.graphics.Bitmap;

import com.peltemex.xishiguanjia.utils.DebugLog;

final class LogonAvatarCallback extends rx.i {
    private LogonActivity activity;

    LogonAvatarCallback(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // A null bitmap leaves avatarBitmap and the logo as they were.
        if (bitmap != null) {
            activity.avatarBitmap = bitmap;
            activity.logoImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void a() {

    }

    @Override
    public final void a(Throwable e) {
        // Errors are only logged, and the logo keeps what it showed.
        DebugLog.logError("onError ==", e);
    }
}
