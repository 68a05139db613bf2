/*
 * Requests a new layout pass for a HorizontalListView when run, so a layout request can be posted
 * to run later instead of inline.
 */
package com.peltemex.xishiguanjia.view;

final class HorizontalListLayoutRunnable implements Runnable {
    private HorizontalListView list;

    HorizontalListLayoutRunnable(HorizontalListView horizontalListView) {
        this.list = horizontalListView;
    }

    @Override
    public final void run() {
        this.list.requestLayout();
    }
}
