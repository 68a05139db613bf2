/*
 * Calls the write-share activity's toggleSmiley with true on each click.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

final class SubmitShareClickListener implements View.OnClickListener {
    private WriteShareActivity activity;

    SubmitShareClickListener(WriteShareActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSmiley(true);
    }
}
