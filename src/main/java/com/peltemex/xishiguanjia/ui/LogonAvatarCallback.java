/*
 * Receives a bitmap from an Rx stream on the logon screen, stores it on the activity and shows it
 * in the logo image. Errors are only logged.
 */
package com.peltemex.xishiguanjia.ui;

import android.graphics.Bitmap;

import com.peltemex.xishiguanjia.utils.DebugLog;

import rx.Subscriber;

final class LogonAvatarCallback extends Subscriber {
    private LogonActivity activity;

    LogonAvatarCallback(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // A null result leaves the previous image and stored bitmap in place.
        if (bitmap != null) {
            activity.avatarBitmap = bitmap;
            activity.logoImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {
        DebugLog.logError("onError ==", e);
    }
}
