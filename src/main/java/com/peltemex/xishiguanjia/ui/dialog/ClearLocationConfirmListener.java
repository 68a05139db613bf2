/*
 * Confirm-button handler for ClearLocationDialog: it closes the dialog, then calls
 * onLocationCleared on the host activity.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class ClearLocationConfirmListener implements View.OnClickListener {

    private ClearLocationDialog dialog;

    ClearLocationConfirmListener(ClearLocationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.builder.dismiss();
        // The host activity must implement ClearLocationCallback, or this cast throws
        // ClassCastException.
        ClearLocationCallback callback = (ClearLocationCallback) dialog.getActivity();
        callback.onLocationCleared();
    }

}
