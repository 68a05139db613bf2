/*
 * Dismiss listener for CommonEditTextDialog that hides the soft keyboard tied to its edit text
 * each time the dialog closes, so the keyboard does not stay on screen afterwards.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.content.DialogInterface;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class CommonEditTextDismissListener implements DialogInterface.OnDismissListener {

    private CommonEditTextDialog dialog;

    CommonEditTextDismissListener(CommonEditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CommonUtils.hideKeyboard(dialog.editText);
    }

}
