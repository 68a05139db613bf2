package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

/**
 * A tap on the text hides the smiley picker and brings the keyboard back.
 */
final class ContentClickListener implements View.OnClickListener {
    private SendCommentFragment fragment;

    ContentClickListener(SendCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.toggleSmiley(true);
    }
}
