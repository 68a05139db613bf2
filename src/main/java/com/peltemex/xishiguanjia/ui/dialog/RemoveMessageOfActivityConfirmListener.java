package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class RemoveMessageOfActivityConfirmListener implements View.OnClickListener {

    private RemoveMessageOfActivityDialog dialog;

    RemoveMessageOfActivityConfirmListener(RemoveMessageOfActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.builder.dismiss();
        // A non-null count is unboxed and goes to onIndexChosen; otherwise onTextChosen gets the
        // message id alone. A null listener, lost when the dialog was recreated, means close only.
        if (dialog.listener == null) {
            return;
        }
        if (dialog.count != null) {
            dialog.listener.onIndexChosen(dialog.messageId, dialog.count);
        } else {
            dialog.listener.onTextChosen(dialog.messageId);
        }
    }

}
