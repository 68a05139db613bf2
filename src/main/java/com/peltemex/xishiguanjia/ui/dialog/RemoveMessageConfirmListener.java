/*
 * Confirm handler for RemoveMessageDialog. It closes the dialog, then asks the target fragment to
 * delete the message when that fragment implements OnDeleteListener.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.support.v4.app.Fragment;
import android.view.View;

final class RemoveMessageConfirmListener implements View.OnClickListener {

    private RemoveMessageDialog dialog;

    RemoveMessageConfirmListener(RemoveMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.builder.dismiss();
        Fragment target = dialog.target;
        String messageId = dialog.messageId;
        // A null target, or one that does not implement OnDeleteListener, is skipped silently,
        // because instanceof is false for null.
        if (target instanceof OnDeleteListener) {
            ((OnDeleteListener) target).deleteMessage();
        }
    }

}
