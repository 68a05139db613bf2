/*
 * Fetches one page of stored shares in the background and merges it into the favorites activity on
 * the UI thread. The page number comes from the activity's pageNumber, which the refresh and
 * load-more handlers set. A non-empty response also records the server's page total in totalCount.
 * Page 1 replaces the list and later pages append to it. An empty or failed page moves pageNumber
 * back, so the next load-more asks for the same page again.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.FavoritesShareBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class FavoritesLoadTask extends BaseAsyncTask {
    private MyFavoritesActivityV2 activity;

    private FavoritesLoadTask(MyFavoritesActivityV2 activity) {
        this.activity = activity;
    }

    FavoritesLoadTask(MyFavoritesActivityV2 activity, byte marker) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        return this.loadShareList();
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<FavoritesShareBean> result1 = (List<FavoritesShareBean>) result;
        super.onPostExecute(result1);
        // The first argument tells the footer whether the result was empty. The second says
        // whether more pages remain: for example, pageNumber 2 with totalCount 5 reports more.
        this.activity.loadMoreContainer
                .loadMoreFinish(result1 == null || result1.size() <= 0,
                        this.activity.pageNumber < this.activity.totalCount);
        if (result1 == null || result1.isEmpty()) {
            // An empty first page still replaces the list.
            if (this.activity.pageNumber == 1 && !this.activity.favorites.isEmpty()) {
                this.activity.favorites.clear();
                this.activity.favoritesAdapter.notifyDataSetChanged();
            }
            if (this.activity.favorites.isEmpty()) {
                this.activity.listHelper.showEmpty();
            }
            // This undoes the load-more increment. For example, an empty page 3 sets pageNumber
            // back to 2, while page 1 never drops below 1.
            if (this.activity.pageNumber > 1) {
                this.activity.pageNumber--;
            }
            this.activity.ptrFrame.refreshComplete();
            return;
        }
        // A non-empty first page replaces the old rows instead of appending to them.
        if (this.activity.pageNumber == 1) {
            this.activity.favorites.clear();
        }
        this.activity.favorites.addAll(result1);
        this.activity.favoritesAdapter.notifyDataSetChanged();
        this.activity.ptrFrame.refreshComplete();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The loading view appears only when nothing is shown yet, so pulling on a filled list
        // keeps its rows visible.
        if (activity.favorites == null || activity.favorites.isEmpty()) {
            activity.listHelper.showLoading();
        }
    }

    /**
     * Returns an empty list when the response is null, unsuccessful or throws. On success it
     * returns the response data, which may itself be null or empty.
     */
    private List<FavoritesShareBean> loadShareList() {
        List followDatas = new ArrayList();
        HashMap params = new HashMap();
        params.put("page",
                String.valueOf(activity.pageNumber));

        String ashareUrl = "https://app.example/xzbShareStore";

        try {
            BaseBean response = HttpUtils.getInstance().getDataListByGet(ashareUrl,
                    params, FavoritesShareBean.class);
            if (response == null || !response.success) {
                return followDatas;
            }
            followDatas = (List) response.data;
            // totalCount changes only when rows arrived, so an empty page keeps the previous
            // total.
            if (followDatas != null && followDatas.size() > 0) {
                activity.totalCount = response.pageTotal;
            }
        } catch (Exception e) {
        }
        return followDatas;
    }

}
