/*
 * Fetches two counters in the background, the follow count and then the share-store count, one
 * request after the other. It writes them into the first two entries of the type activity's list,
 * redraws the list and ends the pull-to-refresh. Index 0 of the returned array is the follow count
 * and index 1 the share count, matching rows 0 and 1 of the list.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

final class FavoritesTypeCountTask extends BaseAsyncTask {
    private MyFavoritesTypeActivity activity;

    private FavoritesTypeCountTask(MyFavoritesTypeActivity activity) {
        this.activity = activity;
    }

    FavoritesTypeCountTask(MyFavoritesTypeActivity activity, byte marker) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        return loadCounts();
    }

    @Override
    protected final void onPostExecute(Object result) {
        int[] result1 = (int[]) result;
        super.onPostExecute(result1);
        // types must already hold at least two entries, because indexes 0 and 1 are written
        // without any check.
        this.activity.types.get(0).count = result1[0];
        this.activity.types.get(1).count = result1[1];
        this.activity.adapter.setTypes(this.activity.types);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.refreshLayout.refreshComplete();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (this.activity.types == null || this.activity.types.isEmpty()) {
            this.activity.listHelper.showLoading();
        }
    }

    /**
     * Each counter falls back to 0 when its response is null or unsuccessful. For example, a
     * failed follow response followed by a share count of 4 yields {0, 4}.
     */
    private static int[] loadCounts() {
        int followCount = 0;
        int fcount = 0;
        int shareCount;

        try {
            BaseBean response = HttpUtils
                    .getInstance()
                    .getDataByGet(
                            "https://app.example/xzbUserFollow/followCount",
                            null, Integer.class);

            if (response != null && response.success) {
                // The response data is unboxed from Integer, which is the type the request asked
                // for.
                fcount = (Integer) response.data;
            }
        } catch (Exception e) {
            // 第一次请求失败时不再请求收藏数
            return new int[]{fcount, 0};
        }

        try {
            BaseBean response = HttpUtils
                    .getInstance()
                    .getDataByGet(
                            "https://app.example/xzbShareStore/shareStoreCount",
                            null, Integer.class);
            if (response != null && response.success) {
                shareCount = (Integer) response.data;
            } else {
                shareCount = 0;
            }
        } catch (Exception e) {
            // A failed share request only zeroes the share count and keeps a follow count that was
            // already read.
            shareCount = 0;
        }

        followCount = fcount;

        int[] ret = {followCount, shareCount};

        return ret;
    }

}
