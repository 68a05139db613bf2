/*
 * Shows a dialog with one editable text field prefilled from a map, plus confirm and cancel
 * buttons and a dismiss listener, each handed this fragment. The constructor copies the map's
 * field, content and title entries into the fragment arguments, and onCreateDialog reads them
 * back. Those three values therefore survive recreation, while listener, singleLine and inputType
 * live only in fields. The confirm listener is also given the field key.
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

import java.util.Map;

/*
 * 编辑框提示框
 */
public class CommonEditTextDialog extends DialogFragment {

    ClearEditTextV2 editText;
    CustomDialogBuilder builder;
    boolean dismissed = false;
    EditTextCallback listener;
    private int inputType;
    private boolean singleLine = true;

    public CommonEditTextDialog() {
    }

    @SuppressLint("ValidFragment")
    public CommonEditTextDialog(Map<String, String> info, boolean singleLine, boolean showInputMethod, int inputType, EditTextCallback listener) {
        Bundle arg = new Bundle();
        arg.putString("field", info.get("field"));
        arg.putString("content", info.get("content"));
        arg.putString("title", info.get("title"));
        this.setArguments(arg);
        dismissed = false;
        this.listener = listener;
        this.singleLine = singleLine;
        this.inputType = inputType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new CustomDialogBuilder(getActivity());
        Bundle arg = getArguments();
        final String field = arg.getString("field");
        String title = arg.getString("title");
        String content = arg.getString("content");
        if (StringUtils.isNotBlank(title)) {
            builder.setTitle(title);
        }
        final View customView = getActivity().getLayoutInflater().inflate(R.layout.custom_edittext_confirm_dialog, null);
        editText = (ClearEditTextV2) customView.findViewById(R.id.edittext);
        editText.setText(content);
        editText.setInputType(inputType);
        // Multi-line mode turns single-line off and shows three text rows. Single-line mode leaves
        // the field as the layout defines it.
        if (!singleLine) {
            editText.setSingleLine(false);
            editText.setLines(3);
        }
        // Focus goes to the field so the soft keyboard, forced open below, types into it.
        editText.requestFocus();

        builder.setCustomView(customView, true);
        builder.setPositiveButton(getString(R.string.confirm),
                new CommonEditTextOkListener(this, field))
                .setNegativeButton(getString(R.string.dialog_cancel),
                        new CommonEditTextCancelListener(this)).setCancelable(true);
        builder.setOnDismissListener(new CommonEditTextDismissListener(this));

        AlertDialog dialog = builder.create();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the input method.
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard to be shown as soon as the window
        // gains focus.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

}
