/*
 * Copies each edit of the phone field into the page data under "cellphone" and notifies the model,
 * so listeners can re-check PhoneAndUserPage.isCompleted.
 */
package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed phone number in the page under "cellphone".
 */
final class PhoneChangeListener implements TextWatcher {

    private PhoneAndUserFragment fragment;

    PhoneChangeListener(PhoneAndUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The whole text is stored after every edit; clearing the field stores "", which
        // isCompleted treats as unfilled.
        fragment.infoModel.getData().putString("cellphone", s == null ? null : s.toString());
        fragment.infoModel.notifyDataChanged();
    }
}
