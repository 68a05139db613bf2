/*
 * Dismiss listener that SlidingEditDialog registers in onCreate; its onDismiss runs each time that
 * dialog closes.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.content.DialogInterface;

final class SlidingDialogDismissListener implements DialogInterface.OnDismissListener {

    SlidingDialogDismissListener(SlidingEditDialog dialog) {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

    }

}
