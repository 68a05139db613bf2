package com.peltemex.xishiguanjia.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Stands in for the alert's own button handler: a button click reaches its listener, but the
 * dismiss that follows it is dropped, so only the listeners close the dialog.
 */
final class AlertHandlerReplacer extends Handler {
    private ModifyPasswordFragment fragment;
    private AlertDialog dialog;

    AlertHandlerReplacer(ModifyPasswordFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DialogInterface.BUTTON_POSITIVE:
            case DialogInterface.BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_NEUTRAL:
                if (msg.obj instanceof DialogInterface.OnClickListener) {
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
                }
                break;
            default:
                // the dismiss after a click
                break;
        }
    }
}
