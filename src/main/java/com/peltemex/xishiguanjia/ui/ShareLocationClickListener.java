/*
 * Acts on the location field: when it is empty, a location request is posted; when it is filled, a
 * dialog offers to clear it.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.peltemex.xishiguanjia.ui.dialog.ClearLocationDialog;

final class ShareLocationClickListener implements View.OnClickListener {
    private WriteShareActivity activity;

    ShareLocationClickListener(WriteShareActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.locationEdit.getText())) {
            Looper.getMainLooper();
            // Clicks arrive on the main thread, so myLooper is the main looper and the request
            // runs only after this click handler returns.
            Handler handler = new Handler(Looper.myLooper());
            handler.post(new LocationLoadRunnable(activity));
        } else {
            ClearLocationDialog dialog = new ClearLocationDialog();
            dialog.show(activity.getSupportFragmentManager(), ClearLocationDialog.class.getName());
        }
    }
}
