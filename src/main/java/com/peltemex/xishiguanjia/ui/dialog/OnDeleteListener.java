package com.peltemex.xishiguanjia.ui.dialog;

/**
 * The screen behind RemoveMessageDialog: it removes the message once the user confirms.
 */
public interface OnDeleteListener {
    void deleteMessage();

    void onDialogDismiss();
}
