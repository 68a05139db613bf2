/*
 * Cancel handler for RemoveMessageOfActivityDialog. It closes the dialog and notifies no listener.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class RemoveMessageOfActivityCancelListener implements View.OnClickListener {

    private RemoveMessageOfActivityDialog dialog;

    RemoveMessageOfActivityCancelListener(RemoveMessageOfActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.builder.dismiss();
    }

}
