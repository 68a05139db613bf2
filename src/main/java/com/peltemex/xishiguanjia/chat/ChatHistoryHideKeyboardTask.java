/*
 * Runnable that hides the soft keyboard for the chat history screen through the fragment's
 * InputMethodManager.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

final class ChatHistoryHideKeyboardTask implements Runnable {

    private ChatHistoryFragment fragment;

    ChatHistoryHideKeyboardTask(ChatHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        // Nothing is done when the window's soft input mode is already SOFT_INPUT_STATE_HIDDEN.
        if (fragment.getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // A focused view is required, because its window token names the window whose keyboard
            // is hidden.
            if (fragment.getActivity().getCurrentFocus() != null) {
                fragment.inputMethodManager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
