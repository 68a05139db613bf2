package com.peltemex.xishiguanjia.ui.assemble;

import android.view.View;

/**
 * The click saves the current image to the phone.
 */
final class DownloadClickListener implements View.OnClickListener {

    private AssembleViewActivity activity;

    DownloadClickListener(AssembleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.downloadCurrentImage();
    }
}
