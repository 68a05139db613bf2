/*
 * Sends the suggestion dialog's confirm click to the fragment's static submitSuggestion, passing
 * the owning fragment. The dialog and button index are not used.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import android.content.DialogInterface;

final class SuggestConfirmClickListener implements DialogInterface.OnClickListener {

    private CommonSuggestDialogFragment fragment;

    SuggestConfirmClickListener(CommonSuggestDialogFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CommonSuggestDialogFragment.submitSuggestion(fragment);
    }
}
