/*
 * Handles the confirm dialog that PhotoClickListener opens: ok passes that listener's photo URL to
 * WriteTeamActivity.compressAndUpload, and cancel does nothing.
 */
package com.peltemex.xishiguanjia.adapter;

import com.peltemex.xishiguanjia.ui.dialog.AlertCallback;
import com.peltemex.xishiguanjia.ui.team.WriteTeamActivity;

final class ConfirmDialogListener implements AlertCallback {

    private PhotoClickListener parent;

    ConfirmDialogListener(final PhotoClickListener parent) {
        this.parent = parent;
    }

    /**
     * The cast holds because PhotoClickListener builds this listener only when the adapter's
     * context is a WriteTeamActivity.
     */
    @Override
    public final void ok() {
        ((WriteTeamActivity) parent.adapter.context).compressAndUpload(parent.photoUrl);
    }

    @Override
    public final void cancel() {

    }
}
