/*
 * Handles the cancel button of the suggestion dialog. It closes the dialog and cancels the
 * fragment's submit task if one exists. It hides the soft keyboard only when the activity window's
 * soft input mode equals SOFT_INPUT_STATE_VISIBLE.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import android.content.DialogInterface;
import android.view.WindowManager;

import com.peltemex.xishiguanjia.utils.CommonUtils;

final class SuggestCancelClickListener implements DialogInterface.OnClickListener {

    private CommonSuggestDialogFragment fragment;

    SuggestCancelClickListener(CommonSuggestDialogFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (fragment.suggestTask != null) {
            fragment.suggestTask.cancel(true);
        }
        if (fragment.getActivity().getWindow().getAttributes().softInputMode ==
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            CommonUtils.hideSoftInput(fragment.getActivity());
        }
    }
}
