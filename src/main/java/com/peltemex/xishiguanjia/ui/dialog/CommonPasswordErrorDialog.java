/*
 * Builds a dialog with confirm and cancel buttons, each with a listener that is handed this
 * fragment. It takes no constructor arguments and passes null as the message.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.CustomDialogBuilder;

/**
 * The lint suppression covers the fragment-constructor rule. The class has only the implicit
 * no-arg constructor, so the framework can recreate it.
 */
@SuppressLint("ValidFragment")
public class CommonPasswordErrorDialog extends DialogFragment {

    CustomDialogBuilder builder;
    AlertCallback callback;

    /**
     * Only delegates to the superclass; all of the dialog setup happens in onCreateDialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new CustomDialogBuilder(getActivity());
        if (StringUtils.isNotBlank((String) null)) {
            builder.setTitle(getString(R.string.remind_tip));
        }
        builder.setMessage(null)
                .setPositiveButton(getString(R.string.confirm),
                        new CommonPasswordErrorOkListener(this))
                .setNegativeButton(getString(R.string.dialog_cancel),
                        new CommonPasswordErrorCancelListener(this))
                .setCancelable(true);
        return builder.create();
    }

}
