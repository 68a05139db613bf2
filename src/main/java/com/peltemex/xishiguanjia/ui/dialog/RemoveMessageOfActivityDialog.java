/*
 * Asks the user to confirm removing an activity message, showing caller-supplied text and routing
 * the two buttons to listeners that are handed this fragment. The constructors store the message
 * id, the text, an optional count and a TextSelectionListener. onSaveInstanceState and onCreate
 * carry the first three across recreation.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.CustomDialogBuilder;

/**
 * 删除活动消息提示框
 */

@SuppressLint("ValidFragment")
public class RemoveMessageOfActivityDialog extends DialogFragment {

    CustomDialogBuilder builder;
    String messageId;
    /**
     * An Integer, so null can mean that no count was given. A Bundle int cannot hold null, so the
     * count is saved only when present.
     */
    Integer count;
    TextSelectionListener listener;
    private String message;

    public RemoveMessageOfActivityDialog() {
    }

    /**
     * This form leaves count null, so no count key is written to the saved state.
     */
    public RemoveMessageOfActivityDialog(Activity activity, String messageId, TextSelectionListener listener, String message) {
        this.listener = listener;
        this.messageId = messageId;
        this.message = message;
    }

    public RemoveMessageOfActivityDialog(Activity activity, String messageId, Integer count, String message, TextSelectionListener listener) {
        this.messageId = messageId;
        this.count = count;
        this.listener = listener;
        this.message = message;
    }

    /**
     * messageId, message and count survive recreation. The listener is held in a field alone.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", messageId);
        outState.putString("message", message);
        if (count != null) {
            outState.putInt("count", count);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            messageId = savedInstanceState.getString("id");
            message = savedInstanceState.getString("message");
            // containsKey separates a saved count from none, because getInt returns 0 for a
            // missing key. A dialog built without a count restores with count still null.
            if (savedInstanceState.containsKey("count")) {
                count = savedInstanceState.getInt("count");
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new CustomDialogBuilder(getActivity());
        builder.setTitle(getString(R.string.remind_tip))
                .setMessage(message)
                .setPositiveButton(getString(R.string.remind_tip), new RemoveMessageOfActivityConfirmListener(this))
                .setNegativeButton(getString(R.string.dialog_cancel),
                        new RemoveMessageOfActivityCancelListener(this))
                .setCancelable(true);
        return builder.create();
    }

}
