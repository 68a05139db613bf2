/*
 * Loads one page of demand entries in the background and merges it into the fragment's list.
 * onPreExecute clears the list for a first-page load and shows the loading state when nothing is
 * listed. doInBackground builds the query from the fragment's page, filters and sort type, and
 * records the server's page total in maxPage. onPostExecute appends the page, or shows the empty
 * state and steps page back when the result is empty or failed. The fragment's page must be set
 * before execute, since every step reads it.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DemandListTask extends BaseAsyncTask {
    private DemandFragmentV2 fragment;
    DemandListTask(DemandFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadDemands();
    }

    @Override
    protected final void onPostExecute(Object data) {
        List<MessageBeanV2> result = (List<MessageBeanV2>) data;
        super.onPostExecute(result);
        // hasMore compares the page just requested with maxPage, which only a successful response
        // updates. For example, page 2 of 5 leaves more to load, while page 5 of 5 does not.
        boolean hasMore = fragment.page < fragment.maxPage;
        fragment.loadMoreContainer.loadMoreFinish((result ==null || result.size() <= 0), hasMore);
        if (result != null && !result.isEmpty()) {
            // A first page replaces whatever is listed, and later pages are appended after the
            // existing rows.
            if (fragment.page == 1) fragment.demands.clear();
            fragment.demands.addAll(result);
            fragment.demandAdapter.notifyDataSetChanged();
            fragment.ptrFrame.refreshComplete();
        } else {
            if (fragment.demands.isEmpty()) fragment.listHelper.showEmpty();
            // Stepping the page back makes the next load-more request the same page again. For
            // example, a failed page 3 leaves page at 2, so the next increment retries 3.
            if (fragment.page > 1) fragment.page--;
            fragment.ptrFrame.refreshComplete();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (fragment.page == 1 && fragment.demands.size() > 0) {
            fragment.demands.clear();
            fragment.demandAdapter.notifyDataSetChanged();
        }
        if (fragment.demands == null || fragment.demands.isEmpty()) fragment.listHelper.showLoading();
    }

    private List<MessageBeanV2> loadDemands() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(fragment.page));
        params.put("type", "1");
        params.put("address", BaseApplication.getInstance().getCity2());
        // A blank category filter leaves profession out of the query entirely.
        if (StringUtils.isNotBlank(fragment.categoryFilter)) {
            params.put("profession", fragment.categoryFilter);
        }

        if (StringUtils.isNotBlank(fragment.subjectFilter)) {
            // A two-part split becomes reference1 and reference2. Any other split puts only its
            // first part into reference1.
            String[] subjects = CommonUtils.splitPriceRange(fragment.subjectFilter);
            if (subjects.length == 2) {
                params.put("reference1", subjects[0]);
                params.put("reference2", subjects[1]);
            } else {
                params.put("reference1", subjects[0]);
            }
        }

        params.put("reference4", fragment.sortType);
        params.put("reference5", "1");
        try {
            BaseBean responseData = HttpUtils.getInstance().getDataListByGet("https://app.site.example/xzbSupplydemand/V4", params, MessageBeanV2.class);
            if (responseData != null && responseData.success) { // 返回数据正常
                // maxPage is written on the background thread before the list is returned. An
                // exception and an unsuccessful response both end in the null return below.
                fragment.maxPage = responseData.pageTotal;
                return (List<MessageBeanV2>) responseData.data;
            }
        } catch (Exception e) {
            // ignore
        }

        return null;
    }
}
