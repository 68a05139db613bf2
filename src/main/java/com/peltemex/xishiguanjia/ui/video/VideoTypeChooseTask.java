/*
 * Fills the video type picker. doInBackground reuses VideoTypeListTask.loadVideoTypes, so both
 * screens send the same request and get null on failure. onPostExecute copies the types into the
 * activity's list, builds or refreshes the adapter, and ends the pull-to-refresh.
 */
package com.peltemex.xishiguanjia.ui.video;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.VideoTypeAdapter;
import com.peltemex.xishiguanjia.bean.VideoTypeBean;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the video types of the user whose id is params[0] into the picker, as the video type list
 * does.
 */
final class VideoTypeChooseTask extends BaseAsyncTask {
    private VideoTypeChooseActivity activity;

    VideoTypeChooseTask(VideoTypeChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return VideoTypeListTask.loadVideoTypes(String.valueOf(params[0]));
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<VideoTypeBean> videoTypes = (List<VideoTypeBean>) result;
        super.onPostExecute(videoTypes);
        // The list is made on first use, so the adapter always has a list to wrap, even when the
        // first load fails.
        if (activity.videoTypes == null) {
            activity.videoTypes = new ArrayList<VideoTypeBean>();
        }
        if (videoTypes != null) {
            activity.videoTypes.clear();
            activity.videoTypes.addAll(videoTypes);
        } else {
            FileCache.showShortToast(activity, R.string.load_msg_error);
        }
        // The adapter is built once over the same list object; later loads change only that list's
        // contents and notify, so the same rows stay bound.
        if (activity.adapter == null) {
            activity.adapter = new VideoTypeAdapter(activity, activity.videoTypes);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        activity.listView.completeRefresh();
    }
}
