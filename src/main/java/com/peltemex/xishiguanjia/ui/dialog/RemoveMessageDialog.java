/*
 * Asks the user to confirm removing a message, with remove and cancel buttons whose listeners are
 * handed this fragment. messageId is written to the instance state and read back in onCreate.
 * target is set only through the constructor and is not saved.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.CustomDialogBuilder;

@SuppressLint("ValidFragment")
public class RemoveMessageDialog extends DialogFragment {

    CustomDialogBuilder builder;
    Fragment target;
    String messageId;

    /**
     * Used on recreation, where target stays null and only messageId comes back from the saved
     * state.
     */
    public RemoveMessageDialog() {
    }

    /**
     * The target is told to delete once the user confirms; it implements OnDeleteListener.
     */
    @SuppressLint("ValidFragment")
    public RemoveMessageDialog(Fragment target) {
        this.target = target;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", messageId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on recreation. On first creation, messageId keeps whatever value the field
        // already holds.
        if (savedInstanceState != null) {
            messageId = savedInstanceState.getString("id");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new CustomDialogBuilder(getActivity());
        builder.setTitle(getString(R.string.remind_tip))
                .setMessage(getString(R.string.remove_message_info))
                .setPositiveButton(getString(R.string.remove), new RemoveMessageConfirmListener(this))
                .setNegativeButton(getString(R.string.dialog_cancel),
                        new RemoveMessageCancelListener(this))
                .setCancelable(true);
        return builder.create();
    }

}
