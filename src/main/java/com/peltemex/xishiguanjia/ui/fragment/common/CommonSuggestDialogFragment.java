/*
 * Shows a feedback dialog with a text box and sends the trimmed text through SuggestSubmitTask.
 * The positive button's own click handling is replaced in onStart, so a tap goes to
 * SuggestConfirmClickListener without closing the dialog. The fragment keeps the running task and
 * cancels it when it is destroyed.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

/**
 * 意见反馈: a text box whose content is sent to the server; the dialog closes once it is saved.
 */
public class CommonSuggestDialogFragment extends DialogFragment {

    EditText contentInput;

    /**
     * The send in progress, if any; isPending on this field stops a second tap from starting a
     * second send.
     */
    SuggestSubmitTask suggestTask;

    public static CommonSuggestDialogFragment newInstance() {
        return new CommonSuggestDialogFragment();
    }

    /**
     * Sends the typed text, unless it is blank or a send is still running.
     */
    static void submitSuggestion(CommonSuggestDialogFragment fragment) {
        // contentInput is only set in onCreateDialog, so this must run after the dialog has been
        // created.
        String content = fragment.contentInput.getText().toString().trim();
        // Text made only of spaces is empty after trim, so it gets the same toast as an empty box.
        if (TextUtils.isEmpty(content)) {
            FileCache.showShortToast(fragment.getActivity(), R.string.msg_suggest_empty);
            return;
        }
        if (!CommonUtils.isPending(fragment.suggestTask)) {
            fragment.suggestTask = new SuggestSubmitTask(fragment, (byte) 0);
            fragment.suggestTask.execute(content);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        contentInput = new EditText(getActivity());
        contentInput.setHint(R.string.suggest_hint);
        contentInput.setMinLines(4);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.suggest_title)
                .setView(contentInput)
                .setPositiveButton(R.string.submit, new SuggestConfirmClickListener(this))
                .setNegativeButton(R.string.dialog_cancel, new SuggestCancelClickListener(this))
                .setOnKeyListener(new SuggestKeyListener(this))
                .create();
        // The keyboard opens with the dialog, so the user can type at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The positive button would close the dialog at once; the send decides when it closes.
        final AlertDialog dialog = (AlertDialog) getDialog();
        // The buttons of an AlertDialog exist only once it is shown, which is why this is done in
        // onStart after super.onStart.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                new SuggestConfirmClickListener(CommonSuggestDialogFragment.this).onClick(dialog, AlertDialog.BUTTON_POSITIVE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) also interrupts the background thread, so a send still running stops once
        // the fragment is gone.
        if (CommonUtils.isPending(suggestTask)) {
            suggestTask.cancel(true);
        }
    }
}
