/*
 * Shows a fixed-text dialog about an unsent message, with a button to modify it and a cancel
 * button.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.CustomDialogBuilder;

/**
 * 保存消息为草稿的提示框
 */
@SuppressLint("ValidFragment")
public class SaveDraftDialog extends DialogFragment {

    CustomDialogBuilder builder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new CustomDialogBuilder(getActivity());
        // The positive button is wired to SaveDraftCancelListener and the negative one to
        // SaveDraftConfirmListener. Each is handed this fragment.
        builder.setTitle(getString(R.string.message_unsend))
                .setMessage(getString(R.string.message_unsend_notification))
                .setPositiveButton(getString(R.string.modify_unsendmessage), new SaveDraftCancelListener(this))
                .setNegativeButton(getString(R.string.dialog_cancel), new SaveDraftConfirmListener(this))
                .setCancelable(true);
        return builder.create();
    }

}
