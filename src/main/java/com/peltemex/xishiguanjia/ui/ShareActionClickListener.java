/*
 * Forwards a click to the write-share activity's menu handler, which picks the action from the
 * clicked view's id.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

final class ShareActionClickListener implements View.OnClickListener {
    private WriteShareActivity activity;

    ShareActionClickListener(WriteShareActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        WriteShareActivity.handleMenuClick(activity, id);
    }
}
