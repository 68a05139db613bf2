/*
 * Shows a dialog with a single password field, an optional title and an optional hint, plus
 * confirm and cancel buttons whose listeners are handed this fragment. Title, hint and the
 * PasswordCallback are set only through the four-argument constructor and are kept in fields. The
 * no-arg constructor leaves them all null, which gives no title and the layout's own hint. The
 * window is set up so the soft keyboard opens with the dialog.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ClearEditTextV2;
import com.peltemex.xishiguanjia.view.CustomDialogBuilder;

/*
 * 编辑框提示框
 */
public class CommonPasswordDialog extends DialogFragment {

    ClearEditTextV2 passwordInput;
    CustomDialogBuilder builder;
    boolean dismissed = false;
    PasswordCallback listener;
    private String title;
    private String hint;

    public CommonPasswordDialog() {

    }

    @SuppressLint("ValidFragment")
    public CommonPasswordDialog(String title, String hint, boolean showInputMethod, PasswordCallback listener) {
        this.title = title;
        dismissed = false;
        this.listener = listener;
        this.hint = hint;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new CustomDialogBuilder(getActivity());
        // A title made only of whitespace is skipped, so the dialog then shows no title.
        if (StringUtils.isNotBlank(title)) {
            builder.setTitle(title);
        }
        final View customView = getActivity().getLayoutInflater().inflate(R.layout.custom_password_confirm_dialog, null);
        passwordInput = (ClearEditTextV2) customView.findViewById(R.id.password_input);
        passwordInput.requestFocus();
        // When StringUtils.isEmpty reports the hint empty, the hint defined in the layout stays.
        if (!StringUtils.isEmpty(hint)) {
            passwordInput.setHint(hint);
        }
        builder.setCustomView(customView, true);
        builder.setPositiveButton(getString(R.string.confirm),
                new CommonPasswordOkListener(this))
                .setNegativeButton(getString(R.string.dialog_cancel),
                        new CommonPasswordCancelListener(this)).setCancelable(true);

        AlertDialog dialog = builder.create();
        // As in the edit-text dialog, clearing this flag and forcing
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE makes the keyboard appear for the focused password
        // field.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

}
