/*
 * Clears the contact search box. It first hides the soft keyboard unless the window's soft input
 * mode is already hidden.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

final class ContactlistClearSearchListener implements View.OnClickListener {

    private ContactlistFragment fragment;


    ContactlistClearSearchListener(ContactlistFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        InputMethodManager manager = ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (fragment.getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // The keyboard is hidden using the window token of the currently focused view.
            manager.hideSoftInputFromWindow(
                    fragment.getActivity().getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Clearing the text fires any TextWatcher on the field; with ContactlistSearchWatcher
        // attached, its empty-text branch runs.
        fragment.searchEdit.getText().clear();
    }
}
