/*
 * Cancel handler for RemoveMessageDialog that closes the dialog without notifying the target
 * fragment.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class RemoveMessageCancelListener implements View.OnClickListener {

    private RemoveMessageDialog dialog;

    RemoveMessageCancelListener(RemoveMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.builder.dismiss();
    }

}
