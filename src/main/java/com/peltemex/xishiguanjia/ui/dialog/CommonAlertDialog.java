/*
 * Shows a one-button alert with a message and an optional title, handing this fragment to the
 * listener of its confirm button. The message and the OkCallback come in through the constructors
 * and are kept only in fields.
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
public class CommonAlertDialog extends DialogFragment {

    CustomDialogBuilder builder;
    private String title;
    private String message;
    /**
     * Package-visible, so the click listener classes in this package can read it from the fragment
     * they are handed.
     */
    OkCallback listener;

    public CommonAlertDialog(String message, OkCallback listener) {
        this.message = message;
        this.listener = listener;
    }

    public CommonAlertDialog(String title, String message, OkCallback listener) {
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new CustomDialogBuilder(getActivity());
        // A title that StringUtils.isBlank reports blank falls back to the remind_tip string. The
        // two-argument constructor always leaves title null, so it always takes this branch.
        if (StringUtils.isBlank(title)) {
            builder.setTitle(getString(R.string.remind_tip));
        } else {
            builder.setTitle(title);
        }
        builder.setMessage(message)
                .setPositiveButton(getString(R.string.confirm), new CommonAlertClickListener(this))
                .setCancelable(true);
        return builder.create();
    }


}
