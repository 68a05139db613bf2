package com.peltemex.xishiguanjia.ui.fragment;

/**
 * Once the keyboard is back, the input area takes the space of the hidden smiley picker again.
 */
final class HideSmileyRunnable implements Runnable {
    private SendCommentFragment fragment;

    HideSmileyRunnable(SendCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.expandInput();
    }
}
