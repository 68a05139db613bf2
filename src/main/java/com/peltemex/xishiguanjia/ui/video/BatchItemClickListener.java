/*
 * Toggles a grid item's selection on tap, so that the tapped row's check box and the activity's
 * selectedIds list change together.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.VideoBean;

final class BatchItemClickListener implements AdapterView.OnItemClickListener {
    private VideoBatchManagerV2Activity activity;

    BatchItemClickListener(VideoBatchManagerV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        // The video comes from the adapter by position and the check box from the tapped row; the
        // box's current state decides whether the id is removed or added.
        final VideoBean video = (VideoBean) parent.getAdapter().getItem(position);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.upload_check_box);
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            activity.selectedIds.remove(video.getId());
        } else {
            checkBox.setChecked(true);
            activity.selectedIds.add(video.getId());
        }
    }
}
