/*
 * Hides the soft keyboard whenever the chat history view is touched, with the same checks as
 * ChatHistoryHideKeyboardTask.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

final class ChatHistoryTouchListener implements View.OnTouchListener {

    private ChatHistoryFragment fragment;

    ChatHistoryTouchListener(ChatHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The call is skipped when the keyboard mode is already hidden, or when no view has focus
        // to supply a window token.
        if (this.fragment.getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (fragment.getActivity().getCurrentFocus() != null) {
                fragment.inputMethodManager.hideSoftInputFromWindow(this.fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Returning false leaves the touch unconsumed, so scrolling and item clicks still reach
        // the view.
        return false;
    }
}
