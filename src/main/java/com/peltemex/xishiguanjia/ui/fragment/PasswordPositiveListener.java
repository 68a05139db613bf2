package com.peltemex.xishiguanjia.ui.fragment;

import android.content.DialogInterface;

/**
 * Confirm checks the three inputs and sends the change; the dialog stays open meanwhile.
 */
final class PasswordPositiveListener implements DialogInterface.OnClickListener {
    private ModifyPasswordFragment fragment;

    PasswordPositiveListener(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ModifyPasswordFragment.submitPasswordChange(fragment);
    }
}
