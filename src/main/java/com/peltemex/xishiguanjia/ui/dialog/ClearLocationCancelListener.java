/*
 * Cancel-button handler for ClearLocationDialog. It only closes the dialog and tells the host
 * activity nothing.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class ClearLocationCancelListener implements View.OnClickListener {

    private ClearLocationDialog dialog;

    ClearLocationCancelListener(ClearLocationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.builder.dismiss();
    }

}
