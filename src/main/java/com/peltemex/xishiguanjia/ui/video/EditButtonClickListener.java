package com.peltemex.xishiguanjia.ui.video;

import android.view.View;

/**
 * The header's type area: edits the video type, as the sheet's first item does.
 */
final class EditButtonClickListener implements View.OnClickListener {
    private VideoActivity activity;

    EditButtonClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSheetItemClick(0);
    }
}
