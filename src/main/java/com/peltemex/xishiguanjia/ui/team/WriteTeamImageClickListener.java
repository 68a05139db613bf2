/*
 * Handles taps on the team edit screen's image grid. The slot after the last image opens the
 * picker on imagePaths. Any other slot whose delete icon is not visible opens ImageShowActivity at
 * that position over originalImagePaths, for request code 10043.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.ImageShowActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class WriteTeamImageClickListener implements AdapterView.OnItemClickListener {
    private WriteTeamActivity activity;

    WriteTeamImageClickListener(WriteTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to the list size is the cell after the last image; with 3 images, that
        // is position 3.
        if (position == activity.imagePaths.size()) {
            CommonUtils.openImagePicker(activity, activity.imagePaths);
        } else if (view.findViewById(R.id.iv_delete_pic).getVisibility() != View.VISIBLE) {
            Intent intent = ImageShowActivity.createIntent(position, activity.originalImagePaths);
            activity.startActivityForResult(intent, 10043);
            activity.overridePendingTransition(R.anim.activity_in_0, R.anim.activity_out_0);
        }
    }
}
