/*
 * Handles taps in the evaluation form's image grid, which takes its images from the static
 * EvaluateWriteActivity.selectedImages list.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.ImageShowActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * 评价图片点击事件.
 */
final class EvaluateImageClickListener implements AdapterView.OnItemClickListener {

    private EvaluateWriteActivity activity;

    EvaluateImageClickListener(EvaluateWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position one past the last image opens the picker. With 3 images, positions 0 to 2
        // preview that image and position 3 adds more.
        if (position == EvaluateWriteActivity.selectedImages.size()) {
            CommonUtils.openImagePicker(activity, EvaluateWriteActivity.selectedImages);
        } else {
            Intent intent = ImageShowActivity.createIntent(position, EvaluateWriteActivity.selectedImages);
            // The preview is started for a result under request code 10043, with a right-to-left
            // slide transition.
            this.activity.startActivityForResult(intent, 10043);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
