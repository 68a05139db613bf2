/*
 * Records in heightDiff how much taller the ExpandableTextView is than its text content, using the
 * heights measured at the moment it runs.
 */
package com.peltemex.xishiguanjia.view;

final class HeightDiffRunnable implements Runnable {
    private ExpandableTextView view;

    HeightDiffRunnable(ExpandableTextView expandableTextView) {
        this.view = expandableTextView;
    }

    @Override
    public final void run() {
        this.view.heightDiff = this.view.getHeight() - this.view.content.getHeight();
    }
}
