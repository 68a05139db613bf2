package com.peltemex.xishiguanjia.ui;

import android.view.View;

/**
 * Empties the search box of the old city picker, which shows all cities again.
 */
final class CitySearchClearListener implements View.OnClickListener {

    private CityChooseActivity activity;

    CitySearchClearListener(CityChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
