/*
 * Bound while a comment is sent. On connection it closes the progress dialog, which it finds by
 * the dialog class's name as tag. It then unbinds itself, clears the fragment's reference to it
 * and returns the fragment to the detail.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.app.DialogFragment;

import com.peltemex.xishiguanjia.ui.fragment.common.CommonProgressDialogFragment;

/**
 * Once the comment service has the comment, the progress dialog closes and the detail shows again.
 */
final class CommentServiceConnection implements ServiceConnection {
    private SendCommentFragment fragment;

    CommentServiceConnection(SendCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // A detached fragment has no activity to look the dialog up in or to unbind from, so the
        // callback stops here.
        if (fragment.getActivity() == null) {
            return;
        }
        DialogFragment progress = (DialogFragment) fragment.getActivity().getSupportFragmentManager()
                .findFragmentByTag(CommonProgressDialogFragment.class.getName());
        if (progress != null) {
            // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
            // state, where a plain dismiss would throw.
            progress.dismissAllowingStateLoss();
        }
        fragment.getActivity().unbindService(this);
        // The field is cleared only after the unbind, so it is null only once the connection is
        // unbound.
        fragment.serviceConnection = null;
        fragment.backToDetail();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
