package com.peltemex.xishiguanjia.ui.fragment;

/**
 * Shortly after the square comes back, the first-run guide shows over its filter rows.
 */
final class SquareResumeRunnable implements Runnable {
    private SquareFragment fragment;

    SquareResumeRunnable(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getView() != null && fragment.isVisible()) {
            fragment.showGuide(null);
        }
    }
}
