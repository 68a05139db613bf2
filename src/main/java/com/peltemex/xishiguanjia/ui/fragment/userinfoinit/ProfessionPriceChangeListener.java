/*
 * Copies each edit of the price field into the page under "professionPrice" and notifies the
 * model, whose listeners re-check CustomerInfoPage.isCompleted.
 */
package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed price in the page under "professionPrice".
 */
final class ProfessionPriceChangeListener implements TextWatcher {

    private CustomerInfoFragment fragment;

    ProfessionPriceChangeListener(CustomerInfoFragment fragment) {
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
        // Stored as text, not parsed; an emptied field leaves "", so the page stays incomplete
        // until a price and a city are both given.
        fragment.infoModel.getData().putString("professionPrice", s == null ? null : s.toString());
        fragment.infoModel.notifyDataChanged();
    }
}
