/*
 * Handles the Back key in the suggestion dialog by cancelling a pending submit task, then hiding
 * the keyboard or dismissing the dialog. Other keys pass through.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.peltemex.xishiguanjia.utils.CommonUtils;

final class SuggestKeyListener implements DialogInterface.OnKeyListener {

    private CommonSuggestDialogFragment fragment;

    SuggestKeyListener(CommonSuggestDialogFragment f) {
        fragment = f;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // While the loading indicator is showing, Back only cancels a pending task and is
        // consumed, so the dialog stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                com.peltemex.xishiguanjia.tip.help.CommonUtils.isLoadingShowing()) {
            if (CommonUtils.isPending(fragment.suggestTask)) {
                fragment.suggestTask.cancel(true);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (CommonUtils.isPending(fragment.suggestTask)) {
                fragment.suggestTask.cancel(true);
            }
            // With an unspecified soft input mode Back only hides the keyboard; otherwise it
            // dismisses the dialog, allowing state loss.
            if (fragment.getActivity().getWindow().getAttributes().softInputMode ==
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                CommonUtils.hideSoftInput(fragment.getActivity());
            } else {
                fragment.dismissAllowingStateLoss();
            }
            return true;
        }
        // Returning false leaves every non-Back key to the dialog's normal handling.
        return false;
    }
}
