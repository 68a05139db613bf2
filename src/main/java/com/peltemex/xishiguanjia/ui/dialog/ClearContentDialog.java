/*
 * Builds a confirmation dialog that asks before clearing edited content, using a caller-supplied
 * message or a default one. The positive and cancel buttons each get a listener that is handed
 * this fragment.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.CustomDialogBuilder;

/*
 * 清除编辑内容提示框
 */
@SuppressLint("ValidFragment")
public class ClearContentDialog extends DialogFragment {

    CustomDialogBuilder builder;
    OkCallback okCallback;

    private String message;

    private com.bumptech.glide.RequestManager requestManager = null;

    /**
     * The framework needs this no-arg constructor to recreate the fragment. On that path message
     * stays null, so the default text and labels are shown.
     */
    public ClearContentDialog() {

    }

    public ClearContentDialog(String message) {
        this.message = message;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new CustomDialogBuilder(getActivity());
        // With message null or empty, the dialog shows the clear_review_info text and a dialog_ok
        // button. Any other message is shown as is, beside a clear button.
        builder.setTitle(getString(R.string.remind_tip))
                .setMessage(TextUtils.isEmpty(message) ? getString(R.string.clear_review_info) : message)
                .setPositiveButton(TextUtils.isEmpty(message) ? R.string.dialog_ok : R.string.clear,
                        new ClearContentConfirmListener(this))
                .setNegativeButton(getString(R.string.dialog_cancel),
                        new ClearContentDismissListener(this)).setCancelable(true);
        return builder.create();
    }
}
