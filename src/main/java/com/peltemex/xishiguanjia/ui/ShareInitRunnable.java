/*
 * Restores the write-share activity's content weight when run.
 */
package com.peltemex.xishiguanjia.ui;

final class ShareInitRunnable implements Runnable {
    private WriteShareActivity activity;

    ShareInitRunnable(WriteShareActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        activity.restoreContentWeight();
    }
}
