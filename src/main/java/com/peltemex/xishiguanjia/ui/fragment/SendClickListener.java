package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

/**
 * The smiley button shows the picker in place of the keyboard, or hides it when it shows.
 */
final class SendClickListener implements View.OnClickListener {
    private SendCommentFragment fragment;

    SendClickListener(SendCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.smileyPicker.isShown()) {
            fragment.toggleSmiley(true);
        } else {
            SendCommentFragment.showSmiley(fragment, true);
        }
    }
}
