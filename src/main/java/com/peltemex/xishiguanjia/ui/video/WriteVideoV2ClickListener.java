/*
 * Opens WriteVideoActivity from VideoV2Activity whenever the bound view is clicked.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.view.View;

final class WriteVideoV2ClickListener implements View.OnClickListener {
    private VideoV2Activity activity;

    WriteVideoV2ClickListener(VideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WriteVideoActivity.start(activity);
    }
}
