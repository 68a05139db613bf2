/*
 * Shows a fixed-text dialog that asks the user to confirm clearing a location. Its OK and cancel
 * buttons have listeners that are each handed this fragment.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.CustomDialogBuilder;

public class ClearLocationDialog extends DialogFragment {

    CustomDialogBuilder builder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new CustomDialogBuilder(getActivity());
        // All text comes from string resources, so the dialog takes no arguments and is rebuilt
        // the same way after recreation.
        builder.setTitle(getString(R.string.clear_location_title))
                .setMessage(getString(R.string.clear_location_info))
                .setPositiveButton(getString(R.string.dialog_ok),new ClearLocationConfirmListener(this))
                .setNegativeButton(getString(R.string.dialog_cancel),
                		new ClearLocationCancelListener(this))
                .setCancelable(true);
        return builder.create();
    }

}
