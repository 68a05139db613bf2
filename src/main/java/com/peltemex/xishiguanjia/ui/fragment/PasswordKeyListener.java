/*
 * Turns the Back key into the dialog's Cancel by running a new PasswordNegativeListener with
 * BUTTON_NEGATIVE, so both paths share one cancel routine.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back acts as cancel: it stops a running request and closes the dialog.
 */
final class PasswordKeyListener implements DialogInterface.OnKeyListener {
    private ModifyPasswordFragment fragment;

    PasswordKeyListener(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key release counts, so one press cancels once. Returning true consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            new PasswordNegativeListener(fragment).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            return true;
        }
        return false;
    }
}
