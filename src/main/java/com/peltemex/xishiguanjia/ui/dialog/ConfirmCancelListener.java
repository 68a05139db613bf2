/*
 * Cancel handler for ConfirmDialog that only closes it; the listener is not told.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class ConfirmCancelListener implements View.OnClickListener {

    private ConfirmDialog dialog;

    ConfirmCancelListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.builder.dismiss();
    }

}
