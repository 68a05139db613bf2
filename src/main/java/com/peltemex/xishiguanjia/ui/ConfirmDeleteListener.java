/*
 * When the dialog's OK is pressed, starts a ShareDeleteTask for the held share id. It stores that
 * task in the activity's footerBar field, so the activity keeps a reference to the running delete.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class ConfirmDeleteListener implements OkCallback {

    private BrowserShareActivityV2 activity;
    private Long shareId;

    ConfirmDeleteListener(BrowserShareActivityV2 activity, Long shareId) {
        this.activity = activity;
        this.shareId = shareId;
    }

    @Override
    public final void ok() {
        activity.footerBar = new ShareDeleteTask(activity, (byte) 0);
        activity.footerBar.execute(new Long[]{shareId});
    }
}
