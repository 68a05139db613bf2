/*
 * Opens the tapped video from VideoV2Activity's grid. One check of whether the activity's user is
 * the current user feeds both the position bound and the flag passed to openVideoPage.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.VideoBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class VideoV2ItemClickListener implements AdapterView.OnItemClickListener {
    private VideoV2Activity activity;

    VideoV2ItemClickListener(VideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        boolean iscurrentUser = VideoV2Activity.isCurrentUser(activity.userId);
        // Example: with 5 videos, positions above 5 are ignored for other users and positions
        // above 6 for the current user.
        if (position > (iscurrentUser ? activity.videos.size() + 1 : activity.videos.size())) {
            return;
        }
        VideoBean bean = (VideoBean)adapterView.getAdapter().getItem(position);
        CommonUtils.openVideoPage(activity, bean.getVideoPath(), bean.getReference1(), bean.getTitle(), iscurrentUser, bean.getId(), false);
    }
}
