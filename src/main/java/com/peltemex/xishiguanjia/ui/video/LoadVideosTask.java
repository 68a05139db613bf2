/*
 * Loads one page of a user's videos into VideoFragment and drives its empty view. onPreExecute
 * switches the empty view to loading. loadVideos requests fragment.page for fragment.userId and
 * stores the page count in fragment.totalPages. onPostExecute updates the load-more container and
 * then the list and adapter, and completes the pull-to-refresh once at the end.
 */
package com.peltemex.xishiguanjia.ui.video;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.VideoBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LoadVideosTask extends BaseAsyncTask {
    private VideoFragment fragment;

    LoadVideosTask(VideoFragment fragment) {
        this.fragment = fragment;
    }

    LoadVideosTask(VideoFragment fragment, byte b) {
        this(fragment);
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        return loadVideos();
    }

    @Override
    protected final void onPostExecute(Object result) {
        List videos = (List) result;
        // With page 2 and totalPages 3 the container is told more pages remain; with page 3 of 3
        // it is told none do.
        fragment.loadMoreContainer.loadMoreFinish(videos == null || videos.size() <= 0, fragment.page < fragment.totalPages);
        if (videos != null && videos.size() > 0) {
            if (fragment.page == 1) {
                fragment.videos.clear();
                fragment.videos.addAll(videos);
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.videos.addAll(videos);
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            // An empty page steps page back so load-more can retry it. Only an empty first page
            // clears the list and shows the empty view.
            if (fragment.page > 1) {
                --fragment.page;
            } else {
                fragment.videos.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.emptyView.showEmpty();
            }
        }
        // Placed after both branches so the refresh header is released whether or not data
        // arrived.
        fragment.ptrFrameLayout.refreshComplete();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        fragment.emptyView.showLoading();
    }

    private List<VideoBean> loadVideos() {
        List<VideoBean> videoBeen = null;
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(fragment.page));
        try {
            BaseBean data = HttpUtils.getInstance().getDataListByGet("https://app.example/xzbVideo/dataListV2/" + String.valueOf(fragment.userId), params, VideoBean.class);
            if (data != null && data.success) {
                // The data of a successful response is taken as the page list; a pageTotal below 1
                // becomes 1, so page 1 alone reports no more pages.
                videoBeen = (List) data.data;
                fragment.totalPages = data.pageTotal;
                if (fragment.totalPages <= 0) {
                    fragment.totalPages = 1;
                }
            } else {
                fragment.totalPages = 1;
            }
        } catch (Exception e) {
            // On any exception totalPages falls back to 1 and null is returned, which
            // onPostExecute reads as an empty page.
            fragment.totalPages = 1;
        }
        return videoBeen;
    }
}
