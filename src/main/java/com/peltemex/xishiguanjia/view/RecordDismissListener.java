package com.peltemex.xishiguanjia.view;

import android.content.DialogInterface;

/**
 * When the recording dialog goes away, a recording still running is stopped.
 */
final class RecordDismissListener implements DialogInterface.OnDismissListener {
    private final RecordButton button;

    RecordDismissListener(RecordButton button) {
        this.button = button;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        button.getRecordDuration();
    }
}
