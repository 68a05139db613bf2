/*
 * Fetches one page of favourite shares in the background and merges it into the fragment's items
 * list on the main thread. The page number, the page total and the list all live on the fragment,
 * and the load-more and pull-down handlers set fragment.page before a load. The task writes back
 * the page total the server reports, so the footer can tell whether more pages exist.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches one page of the user's favourite shares. Page 1 replaces the list; later pages append.
 */
final class ShareLoadTask extends BaseAsyncTask {
    private FavoritesShareFragment fragment;

    ShareLoadTask(FavoritesShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The full loading view appears only when nothing is shown yet, so a refresh or load-more
        // keeps the current rows on screen.
        if (fragment.items.isEmpty()) {
            fragment.listHelper.showLoading();
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", String.valueOf(fragment.page));
        // userId is sent only when someone is signed in; otherwise the request carries just the
        // page.
        Long userId = BaseApplication.getCurrentUserId();
        if (userId != null) {
            map.put("userId", userId.toString());
        }
        try {
            BaseBean result = HttpUtils.getInstance().getDataListByGet("https://app.example/xzbShareStore", map, Map.class);
            if (result != null && result.success) {
                fragment.maxPage = result.pageTotal;
                return result.data;
            }
        } catch (Exception e) {
            // ignore
        }
        // A thrown error or an unsuccessful reply gives null, which onPostExecute handles like an
        // empty page but without clearing rows.
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<Map> list = (List<Map>) result;
        super.onPostExecute(list);
        // First flag: nothing came back; second: more pages remain. For example, page 2 of 3 gives
        // true and page 3 of 3 gives false.
        fragment.loadMoreContainer.loadMoreFinish(list == null || list.isEmpty(), fragment.page < fragment.maxPage);
        if (list != null && !list.isEmpty()) {
            if (fragment.page == 1) {
                fragment.items.clear();
            }
            fragment.items.addAll(list);
            fragment.adapter.notifyDataSetChanged();
        } else {
            if (fragment.items.isEmpty()) {
                fragment.listHelper.showEmpty();
            }
            // An empty later page steps back, so the same page is asked for again.
            if (fragment.page > 1) {
                fragment.page--;
            }
        }
        // Reached on every outcome, so the pull-down header always closes.
        fragment.ptrFrame.refreshComplete();
    }
}
