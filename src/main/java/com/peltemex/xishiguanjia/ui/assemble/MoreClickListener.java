package com.peltemex.xishiguanjia.ui.assemble;

import android.view.View;

/**
 * The click opens the share sheet for the current image.
 */
final class MoreClickListener implements View.OnClickListener {

    private AssembleViewActivity activity;

    MoreClickListener(AssembleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.shareCurrentImage();
    }
}
