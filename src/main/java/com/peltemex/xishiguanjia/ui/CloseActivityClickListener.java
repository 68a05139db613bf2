/*
 * Closes the version screen it was built with by finishing that activity on any click.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

final class CloseActivityClickListener implements View.OnClickListener {
    private VersionNewActivity activity;

    CloseActivityClickListener(VersionNewActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
