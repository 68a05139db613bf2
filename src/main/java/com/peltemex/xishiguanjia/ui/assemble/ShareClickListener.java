/*
 * Forwards a click to AssembleViewActivity.shareCurrentImage, which acts on whichever image is
 * current; MoreClickListener does the same.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.view.View;

/**
 * The click shares the current image.
 */
final class ShareClickListener implements View.OnClickListener {

    private AssembleViewActivity activity;

    ShareClickListener(AssembleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.shareCurrentImage();
    }
}
