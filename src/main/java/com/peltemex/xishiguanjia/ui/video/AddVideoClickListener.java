package com.peltemex.xishiguanjia.ui.video;

import android.view.View;

/**
 * The "add video" buttons (owner only): open the video form.
 */
final class AddVideoClickListener implements View.OnClickListener {
    private VideoActivity activity;

    AddVideoClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WriteVideoActivity.start(activity);
    }
}
