package com.peltemex.xishiguanjia.ui.fragment.common;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.peltemex.xishiguanjia.utils.FileCache;

/**
 * Confirms the typed text. Blank text keeps the dialog open, with nullTipText as a toast when one
 * was given; otherwise the dialog closes and the listener gets the text.
 */
final class EditOkListener implements DialogInterface.OnClickListener {
    private CommonEditTextSingleLineDialogFragment fragment;
    private String nullTipText;

    EditOkListener(CommonEditTextSingleLineDialogFragment fragment, String nullTipText) {
        this.fragment = fragment;
        this.nullTipText = nullTipText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String text = fragment.editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            if (!TextUtils.isEmpty(nullTipText)) {
                FileCache.showShortToast(fragment.getActivity(), nullTipText);
            }
            fragment.setDialogShowing(dialog, false);
            return;
        }
        fragment.setDialogShowing(dialog, true);
        if (fragment.listener != null) {
            fragment.listener.onEditResult(text);
        }
    }
}
