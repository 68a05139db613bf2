/*
 * Handles the action key of the share search box. Search or done resets the page to 1, runs the
 * search and consumes the event.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search action starts a new search from page 1.
 */
final class EditorActionListener implements TextView.OnEditorActionListener {
    private final ShareSearchActivity activity;

    EditorActionListener(ShareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            activity.page = 1;
            activity.search();
            return true;
        }
        // Any other action returns false, so the text view's default handling still applies.
        return false;
    }
}
