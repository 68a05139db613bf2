/*
 * A tap hands the window's decor view to the activity's fullScreen method.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {
    private ImageShowActivity activity;

    ImageClickListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.fullScreen(activity.getWindow().getDecorView());

    }
}
