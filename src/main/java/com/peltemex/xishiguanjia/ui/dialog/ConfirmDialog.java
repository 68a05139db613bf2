/*
 * Shows a two-button confirmation with a message, an optional title and an optional cancel label,
 * handing this fragment to both button listeners. Each constructor fills more fields as it takes
 * more arguments. A blank title or cancel label falls back to a string resource.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.CustomDialogBuilder;

@SuppressLint("ValidFragment")
public class ConfirmDialog extends DialogFragment {

    CustomDialogBuilder builder;
    private String title;
    private String message, negativeText;
    OkCallback listener;

    /**
     * Used by the framework when it recreates the fragment. All fields are then null, so the
     * defaults appear and no message is set.
     */
    public ConfirmDialog() {
    }

    public ConfirmDialog(String message, OkCallback listener) {
        this.message = message;
        this.listener = listener;
    }

    public ConfirmDialog(String title, String message, OkCallback listener) {
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    public ConfirmDialog(String title, String message,String negativeText, OkCallback listener) {
        this.title = title;
        this.message = message;
        this.negativeText = negativeText;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new CustomDialogBuilder(getActivity());
        // For example, new ConfirmDialog("Delete?", listener) leaves title and negativeText null,
        // so the dialog shows remind_tip, "Delete?", confirm and dialog_cancel. Passing "Keep" as
        // negativeText replaces only the cancel label.
        builder.setTitle(StringUtils.isBlank(title) ? getString(R.string.remind_tip) : title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.confirm), new ConfirmOkListener(this))
                .setNegativeButton(StringUtils.isBlank(negativeText)?getString(R.string.dialog_cancel):negativeText,
                        new ConfirmCancelListener(this))
                .setCancelable(true);
        return builder.create();
    }

}
