/*
 * When the progress dialog is cancelled, unbinds the fragment's service connection from its
 * activity and clears the field.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog lets go of the comment service.
 */
final class ProgressDialogListener implements DialogInterface.OnCancelListener {
    private SendCommentFragment fragment;

    ProgressDialogListener(SendCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Setting the field to null makes a second cancel do nothing, and the activity check skips
        // a fragment that has been detached.
        if (fragment.serviceConnection != null && fragment.getActivity() != null) {
            fragment.getActivity().unbindService(fragment.serviceConnection);
            fragment.serviceConnection = null;
        }
    }
}
