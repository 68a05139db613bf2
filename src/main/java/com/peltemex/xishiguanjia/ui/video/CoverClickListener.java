package com.peltemex.xishiguanjia.ui.video;

import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * The cover area: picks one picture (request 903), which becomes the cover.
 */
final class CoverClickListener implements View.OnClickListener {
    private WriteVideoTypeActivity activity;

    CoverClickListener(WriteVideoTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.openSingleImagePicker(activity);
    }
}
