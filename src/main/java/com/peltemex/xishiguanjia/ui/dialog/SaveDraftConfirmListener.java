/*
 * Confirm handler for SaveDraftDialog. It closes the dialog and then finishes the hosting
 * activity.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class SaveDraftConfirmListener implements View.OnClickListener {
    private SaveDraftDialog dialog;

    SaveDraftConfirmListener(SaveDraftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.builder.dismiss();
        dialog.getActivity().finish();
    }
}
