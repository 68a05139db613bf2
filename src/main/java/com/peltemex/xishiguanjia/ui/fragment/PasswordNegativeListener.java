/*
 * Cancels the fragment's running request, if there is one, and then dismisses the fragment.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.content.DialogInterface;

/**
 * Cancel stops a running request and closes the dialog.
 */
final class PasswordNegativeListener implements DialogInterface.OnClickListener {
    private ModifyPasswordFragment fragment;

    PasswordNegativeListener(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (fragment.requestHandler != null) {
            fragment.requestHandler.cancel(true);
        }
        // Dismissing with state loss allowed still closes the dialog after the activity has saved
        // its state.
        fragment.dismissAllowingStateLoss();
    }
}
