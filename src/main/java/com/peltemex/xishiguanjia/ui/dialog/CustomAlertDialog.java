/*
 * Shows a two-button alert whose title and both button labels fall back to string resources when
 * blank. The message is a CharSequence, so it may carry styled text. Both buttons get listeners
 * that are handed this fragment.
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
public class CustomAlertDialog extends DialogFragment {

    CustomDialogBuilder builder;
    AlertCallback listener;
    private String title;
    private CharSequence message;
    private String positiveText, negativeText;

    /**
     * Used on recreation. Every field is null, so all defaults show and the message is null.
     */
    public CustomAlertDialog() {
    }

    /**
     * Any of the strings may be blank. For example, ("", text, null, "Later", cb) gives the
     * remind_tip title, text as the message, a confirm button and a "Later" button.
     */
    public CustomAlertDialog(String title, CharSequence message,String positiveText,String negativeText, AlertCallback listener) {
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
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
        builder.setTitle(StringUtils.isBlank(title) ? getString(R.string.remind_tip) : title)
                .setMessage(message)
                .setPositiveButton(StringUtils.isBlank(positiveText)?getString(R.string.confirm):positiveText,
                        new CustomAlertOkListener(this))
                .setNegativeButton(StringUtils.isBlank(negativeText)?getString(R.string.dialog_cancel):negativeText,
                        new CustomAlertCancelListener(this))
                .setCancelable(true);
        return builder.create();
    }

}
