/*
 * Runnable that hides the soft keyboard for the share activity's comment input field when it runs.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class DismissProgressRunnable implements Runnable {

    private BrowserShareActivityV2 activity;

    DismissProgressRunnable(BrowserShareActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtils.hideKeyboard(activity.commentInput);
    }
}
