/*
 * Fetches one page of favourite supplies and demands in the background and merges it into the
 * fragment's supplyList on the main thread. The page number, the page total and the list live on
 * the fragment. The load-more and pull-down handlers set fragment.page before each load, and this
 * task records the page total so the footer knows whether more pages exist.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches one page of the user's favourite supplies and demands. Page 1 replaces the list; later
 * pages append.
 */
final class SupplyLoadTask extends BaseAsyncTask {
    private FavoritesSupplyFragment fragment;

    SupplyLoadTask(FavoritesSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The full loading view appears only when nothing is shown yet, so a refresh or load-more
        // keeps the current rows visible.
        if (fragment.supplyList.isEmpty()) {
            fragment.listHelper.showLoading();
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", String.valueOf(fragment.page));
        // userId is added only when someone is signed in; otherwise only the page is sent.
        Long userId = BaseApplication.getCurrentUserId();
        if (userId != null) {
            map.put("userId", userId.toString());
        }
        try {
            BaseBean result = HttpUtils.getInstance().getDataListByGet("https://app.example/xzbSupplydemandStore", map, MessageBeanV2.class);
            if (result != null && result.success) {
                fragment.maxPage = result.pageTotal;
                return result.data;
            }
        } catch (Exception e) {
            // ignore
        }
        // A thrown error or an unsuccessful reply gives null. onPostExecute treats that like an
        // empty page but keeps the rows already shown.
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<MessageBeanV2> list = (List<MessageBeanV2>) result;
        super.onPostExecute(list);
        // First flag: nothing came back; second: more pages remain. For example, page 1 of 4 gives
        // true and page 4 of 4 gives false.
        fragment.loadMoreContainer.loadMoreFinish(list == null || list.isEmpty(), fragment.page < fragment.maxPage);
        if (list != null && !list.isEmpty()) {
            if (fragment.page == 1) {
                fragment.supplyList.clear();
            }
            fragment.supplyList.addAll(list);
            fragment.adapter.notifyDataSetChanged();
        } else {
            // A successful but empty first page clears old rows, so a refresh that finds nothing
            // empties the list. A null result, meaning a failed fetch, keeps them.
            if (list != null && fragment.page == 1) {
                fragment.supplyList.clear();
                fragment.adapter.notifyDataSetChanged();
            }
            if (fragment.supplyList.isEmpty()) {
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
