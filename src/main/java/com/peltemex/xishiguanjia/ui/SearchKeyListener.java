package com.peltemex.xishiguanjia.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * The enter key in the search field starts a new search from page 1.
 */
final class SearchKeyListener implements View.OnKeyListener {
    private final ShareSearchActivity activity;

    SearchKeyListener(ShareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.page = 1;
            activity.search();
            return true;
        }
        return false;
    }
}
