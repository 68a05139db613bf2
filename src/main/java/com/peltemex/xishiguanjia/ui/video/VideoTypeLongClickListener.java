/*
 * Handles a long press in the video type list by opening WriteVideoTypeActivity for the pressed
 * type.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.VideoTypeBean;

/**
 * A long press on one of the owner's video types opens it for editing.
 */
final class VideoTypeLongClickListener implements AdapterView.OnItemLongClickListener {
    private VideoTypeActivity activity;

    VideoTypeLongClickListener(VideoTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof VideoTypeBean) {
            WriteVideoTypeActivity.start(activity, (VideoTypeBean) item);
            // Returning true consumes the long press, so no normal click follows; rows without a
            // VideoTypeBean return false and pass the press on.
            return true;
        }
        return false;
    }
}
