/*
 * Handles a tap in the video type list by starting VideoActivity with the tapped type's id, passed
 * as text.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.VideoTypeBean;

/**
 * A tap on a video type opens its videos.
 */
final class VideoTypeItemClickListener implements AdapterView.OnItemClickListener {
    private VideoTypeActivity activity;

    VideoTypeItemClickListener(VideoTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the parent's own adapter, and any row whose item is not a
        // VideoTypeBean is ignored.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof VideoTypeBean) {
            VideoActivity.start(activity, String.valueOf(((VideoTypeBean) item).getId()));
        }
    }
}
