package com.peltemex.xishiguanjia.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.VideoTypeBean;

/**
 * Picking a video type returns it to the caller (request 22) as the "data" extra.
 */
final class VideoTypeItemClickListener2 implements AdapterView.OnItemClickListener {
    private VideoTypeChooseActivity activity;

    VideoTypeItemClickListener2(VideoTypeChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's own adapter accounts for the pull-to-refresh header row.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof VideoTypeBean) {
            Intent data = new Intent();
            data.putExtra("data", (VideoTypeBean) item);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finishWithExitAnimation();
        }
    }
}
