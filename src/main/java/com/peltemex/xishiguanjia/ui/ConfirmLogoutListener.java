/*
 * After the user confirms leaving phone binding, starts LogonActivity as the root of a fresh task
 * and finishes the binding activity with its exit animation.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class ConfirmLogoutListener implements OkCallback {

    private BindPhoneBackListener listener;

    ConfirmLogoutListener(BindPhoneBackListener listener) {
        this.listener = listener;
    }

    @Override
    public final void ok() {
        Intent logonIntent = new Intent(listener.activity, LogonActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; combined, they remove the existing
        // back stack.
        logonIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        listener.activity.startActivity(logonIntent);
        listener.activity.finishWithExitAnimation();
    }

}
