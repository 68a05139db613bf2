package com.peltemex.xishiguanjia.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The search box of the old city picker: the list keeps the cities whose name contains the text,
 * and the clear button shows while there is text.
 */
final class CityFilterWatcher implements TextWatcher {

    private CityChooseActivity activity;

    CityFilterWatcher(CityChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        activity.clearButton.setVisibility(keyword.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (activity.adapter != null) {
            activity.adapter.filter(keyword);
        }
    }
}
