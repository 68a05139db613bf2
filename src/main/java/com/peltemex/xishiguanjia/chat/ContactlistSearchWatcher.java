/*
 * Filters the contact list as the search text changes. It also toggles the clear button, the empty
 * view and the optional letter index bar.
 */
package com.peltemex.xishiguanjia.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ContactlistSearchWatcher implements TextWatcher {


    private ContactlistFragment fragment;

    ContactlistSearchWatcher(ContactlistFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filter.filter computes results off the UI thread and publishes them later, so the list
        // can lag behind the visibility changes below.
        fragment.adapter.getFilter().filter(s);
        // Non-empty text shows the clear button and hides the empty view and index bar. Empty text
        // reverses this, and INVISIBLE keeps the button's space in the layout.
        if (s.length() > 0) {
            fragment.clearButton.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
            if (fragment.letterView != null) {
                fragment.letterView.setVisibility(View.GONE);
            }
        } else {
            fragment.clearButton.setVisibility(View.INVISIBLE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            if (fragment.letterView != null) {
                fragment.letterView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
