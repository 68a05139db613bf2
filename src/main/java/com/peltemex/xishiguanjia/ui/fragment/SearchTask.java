/*
 * Runs one paged GET for search results and returns the data list of a successful answer, or null
 * otherwise. On the main thread, the result fills the fragment's messages and adapter and ends the
 * list's refresh. The empty view is shown only when the list holds nothing.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.List;
import java.util.Map;

/**
 * Fetches one page of the search results. Page 1 replaces the list; later pages append.
 */
final class SearchTask extends BaseAsyncTask {
    private SquareSearchResultFragment fragment;

    SearchTask(SquareSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Map<String, String> map = (Map<String, String>) params[0];
        // The caller's map is changed in place, so afterwards it still holds the page of the last
        // request.
        map.put("page", String.valueOf(fragment.pageIndex));
        try {
            BaseBean result = HttpUtils.getInstance().getDataListByGet("https://app.service.example/xzbSupplydemand/getListAndUser", map, MessageBeanV2.class);
            if (result != null && result.success) {
                return result.data;
            }
        } catch (Exception e) {
            // ignore
        }
        // An exception and an unsuccessful answer both end here, and onPostExecute treats null
        // like an empty page.
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<MessageBeanV2> list = (List<MessageBeanV2>) result;
        super.onPostExecute(list);
        // The refresh indicator stops whether or not any rows arrived.
        fragment.listView.onRefreshComplete();
        if (list != null && !list.isEmpty()) {
            if (fragment.pageIndex == 1) {
                fragment.messages.clear();
            }
            fragment.messages.addAll(list);
            fragment.adapter.notifyDataSetChanged();
        } else {
            if (fragment.messages.isEmpty()) {
                fragment.pullHelper.showEmpty();
            }
            // An empty later page steps back, so the same page is asked for again.
            if (fragment.pageIndex > 1) {
                fragment.pageIndex--;
            }
        }
    }
}
