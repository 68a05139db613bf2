/*
 * Handles taps on the supply-demand image grid: the tile after the last image opens a picker
 * capped at a maximum count, and an image tile opens a preview that returns under request code
 * 10043.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class SupplyImageItemClickListener implements AdapterView.OnItemClickListener {
    private WriteSupplyDemandActivity activity;

    SupplyImageItemClickListener(WriteSupplyDemandActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == activity.selectedImages.size()) {
            // The cap is read from the img_pick_max integer resource on every tap, and the current
            // list is passed along with it.
            CommonUtils.openImagePickerWithLimit(activity, activity.selectedImages, activity.getResources().getInteger(R.integer.img_pick_max));
        } else {
            Intent intent = ImageShowActivity.createIntent(position, activity.selectedImages);
            activity.startActivityForResult(intent, 10043);
            activity.overridePendingTransition(R.anim.page_zoom_out, R.anim.page_zoom_out_exit);
        }
    }
}
