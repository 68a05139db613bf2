package com.peltemex.xishiguanjia.ui.fragment.common;

import android.content.DialogInterface;

/**
 * Closes the dialog without a result, also after a blank confirm kept it open.
 */
final class EditCancelListener implements DialogInterface.OnClickListener {
    private CommonEditTextSingleLineDialogFragment fragment;

    EditCancelListener(CommonEditTextSingleLineDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.setDialogShowing(dialog, true);
        dialog.dismiss();
    }
}
