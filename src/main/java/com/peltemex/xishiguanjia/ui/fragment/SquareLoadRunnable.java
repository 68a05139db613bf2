package com.peltemex.xishiguanjia.ui.fragment;

/**
 * The first load of the square, posted after the views are set up.
 */
final class SquareLoadRunnable implements Runnable {
    private SquareFragment fragment;

    SquareLoadRunnable(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadData(fragment.pageNo, true);
    }
}
