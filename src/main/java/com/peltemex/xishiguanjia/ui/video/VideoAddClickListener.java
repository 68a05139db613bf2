package com.peltemex.xishiguanjia.ui.video;

import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

/**
 * The header's choose-mode button (owner only): switches the video choose mode between 0 and 1,
 * shows it on the button as loadData does, and shows the plain list in mode 1, else the day rows.
 */
final class VideoAddClickListener implements View.OnClickListener {
    private VideoActivity activity;

    VideoAddClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int mode = CommonUtils.getVideoChooseMode() == 1 ? 0 : 1;
        CommonUtils.setVideoChooseMode(mode);
        activity.toggleButton.setBackgroundResource(mode == 1
                ? R.drawable.video_btn_free_choose : R.drawable.video_btn_free_unchoose);
        activity.listView.setAdapter(mode == 1 ? activity.batchAdapter : activity.videoAdapter);
    }
}
