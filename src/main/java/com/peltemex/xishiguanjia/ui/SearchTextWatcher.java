/*
 * Watches the comment input. After each edit it trims the text and enables the send button only
 * when something non-blank remains.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltemex.xishiguanjia.utils.StringUtils;

final class SearchTextWatcher implements TextWatcher {

    private BrowserShareActivityV2 activity;

    SearchTextWatcher(BrowserShareActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = StringUtils.trim(editable.toString());
        if (StringUtils.isBlank(text)) {
            activity.sendButton.setEnabled(false);
            // Emptying the input also clears the reply target. For example, after choosing to
            // reply and then deleting every character, replyUserId and replyCommentId go back to
            // null, so the earlier reply target does not carry over.
            activity.replyUserId = null;
            activity.replyCommentId = null;
        } else {
            activity.sendButton.setEnabled(true);
        }
    }
}
