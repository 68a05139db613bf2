/*
 * Runs the idea request in the background and applies the result to the idea fragment on the main
 * thread. loadIdeas sends the fragment's page and styles, stores the page total in maxPage, and
 * returns the list, or null on any failure. onPostExecute finishes the indicators and fills the
 * adapter, or shows the error or empty view when the grid has nothing.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.text.TextUtils;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.IdeaBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches one page of ideas in the chosen styles. Page 1 replaces the grid; later pages append.
 */
final class IdeaLoadTask extends BaseAsyncTask {
    private IdeaFragment fragment;

    IdeaLoadTask(IdeaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadIdeas();
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<IdeaBean> list = (List<IdeaBean>) result;
        super.onPostExecute(list);
        // Once the fragment's view is gone, the grid and indicators no longer exist, so the result
        // is dropped.
        if (fragment.getView() == null) {
            return;
        }
        // The first flag marks an empty result and the second whether more pages follow; with page
        // 3 of maxPage 3 no further page is offered.
        fragment.loadMoreContainer.loadMoreFinish(list == null || list.isEmpty(), fragment.page < fragment.maxPage);
        if (list != null && !list.isEmpty()) {
            // Old items are cleared only once a non-empty page 1 has arrived, so a failed refresh
            // keeps the grid as it was.
            if (fragment.page == 1) {
                fragment.ideaAdapter.clearItems();
            }
            fragment.ideaAdapter.addItems(list);
            fragment.ideaAdapter.notifyDataSetChanged();
            fragment.emptyView.hide();
        } else {
            if (fragment.ideaAdapter.getCount() == 0) {
                // null means the request failed and an empty list means there are no ideas, so the
                // two show different views.
                if (list == null) {
                    fragment.emptyView.showError();
                } else {
                    fragment.emptyView.showEmpty();
                }
            }
            // An empty later page undoes the step of load more, so the same page is asked again.
            if (fragment.page > 1) {
                fragment.page--;
            }
        }
        fragment.ptrFrame.refreshComplete();
    }

    private List<IdeaBean> loadIdeas() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(fragment.page));
        if (fragment.styles != null && !fragment.styles.isEmpty()) {
            // Only the map's keys, the style ids, are sent, joined by commas: ids 3 and 7 give
            // 3,7, in the map's order.
            params.put("styles", TextUtils.join(",", fragment.styles.keySet()));
        }
        try {
            BaseBean result = HttpUtils.getInstance().getDataListByGet(
                    "https://app.service.example/xzbIdea", params, IdeaBean.class);
            // A null result or an unset success flag falls through to null, the same as an
            // exception.
            if (result != null && result.success) {
                fragment.maxPage = result.pageTotal;
                return (List<IdeaBean>) result.data;
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }
}
