/*
 * Handles taps on the write-share image grid: the tile one past the last image opens the picker,
 * and any other tile opens a full-screen preview.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class ShareImageItemClickListener implements AdapterView.OnItemClickListener {
    private WriteShareActivity activity;

    ShareImageItemClickListener(WriteShareActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 3 images, position 3 is the add tile and positions 0 to 2 open a preview; the
        // result returns under request code 10043.
        if (position == activity.selectedImages.size()) {
            CommonUtils.openImagePicker(activity, activity.selectedImages);
        } else {
            Intent intent = ImageShowActivity.createIntent(position, activity.selectedImages);
            activity.startActivityForResult(intent, 10043);
            activity.overridePendingTransition(R.anim.page_zoom_out, R.anim.page_zoom_out_exit);
        }
    }
}
