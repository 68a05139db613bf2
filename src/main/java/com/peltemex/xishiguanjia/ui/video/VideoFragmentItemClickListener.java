/*
 * Opens the tapped video from VideoFragment's grid. onItemClick checks the position against the
 * video list, allowing one extra position when the fragment's user is the current user. It then
 * reads the VideoBean from the adapter and passes its path, reference1, title and id to
 * CommonUtils.openVideoPage.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.VideoBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class VideoFragmentItemClickListener implements AdapterView.OnItemClickListener {
    private VideoFragment fragment;

    VideoFragmentItemClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Example: with 5 videos, positions above 5 are ignored for other users and positions
        // above 6 for the current user.
        if (position > (VideoFragment.isCurrentUser(fragment.userId) ? fragment.videos.size() +1 : fragment.videos.size())) {
            return;
        }
        VideoBean videoBean = (VideoBean)adapterView.getAdapter().getItem(position);
        CommonUtils.openVideoPage(fragment.getActivity(), videoBean.getVideoPath(), videoBean.getReference1(), videoBean.getTitle(), true, videoBean.getId(), false);
    }
}
