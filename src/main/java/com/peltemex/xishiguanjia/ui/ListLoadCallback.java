package com.peltemex.xishiguanjia.ui;

import android.view.View;

/**
 * A tap on the empty view searches again from page 1.
 */
final class ListLoadCallback implements View.OnClickListener {
    private final ShareSearchActivity activity;

    ListLoadCallback(ShareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.page = 1;
        activity.search();
    }
}
