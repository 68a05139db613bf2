/*
 * Fetches one page of orders with a POST built from the current user id and the fragment's
 * orderType, displayMode and page, then merges that page into the fragment's orders on the main
 * thread. The fragment owns all paging state. It sets page before the task runs, the task updates
 * pageCount from the reply, and page is stepped back when a later page brings nothing. After each
 * run the load-more footer learns whether the list is empty and whether more pages remain, and an
 * empty list shows the empty view.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.OrderListBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads one page of the current user's orders of the fragment's type and mode. Page 1 replaces
 * the list and later pages append to it.
 */
final class OrderListLoadTask extends BaseAsyncTask {

    private OrderListFragment fragment;

    OrderListLoadTask(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The full-screen loading view appears only for a first page into an empty list. A refresh
        // over existing rows or a load-more keeps the rows visible.
        if (fragment.page == 1 && fragment.orders.isEmpty()) {
            fragment.listHelper.showLoading();
        }
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", String.valueOf(BaseApplication.getCurrentUserId()));
        params.put("type", String.valueOf(fragment.orderType));
        params.put("mode", String.valueOf(fragment.displayMode));
        params.put("page", String.valueOf(fragment.page));
        try {
            BaseBean resp = HttpUtils.getInstance().getDataListByPost(
                    "https://api.backend.example/xzbOrder/dataList", params, OrderListBean.class);
            if (resp != null && resp.success) {
                // pageCount is written from the background thread and keeps its old value when the
                // reply has no pageTotal.
                if (resp.pageTotal != null) {
                    fragment.pageCount = resp.pageTotal;
                }
                return resp.data;
            }
        } catch (Exception e) {
        }
        // Exceptions are swallowed, so a failed request and a rejected reply both reach
        // onPostExecute as null.
        return null;
    }

    @Override
    protected final void onPostExecute(Object o) {
        List<OrderListBean> beans = (List<OrderListBean>) o;
        super.onPostExecute(beans);
        fragment.refreshLayout.refreshComplete();
        // empty covers both a failed request (null) and a successful page with no rows.
        boolean empty = beans == null || beans.isEmpty();
        if (!empty) {
            if (fragment.page == 1) {
                fragment.orders.clear();
            }
            fragment.orders.addAll(beans);
            fragment.orderAdapter.setMode(fragment.orderType);
            fragment.orderAdapter.notifyDataSetChanged();
        } else if (beans != null && fragment.page == 1) {
            fragment.orders.clear();
            fragment.orderAdapter.notifyDataSetChanged();
        } else if (fragment.page > 1) {
            // An empty or failed page is asked for again by the next load-more.
            fragment.page--;
        }
        // hasMore needs a non-empty page and page below pageCount. For example, page 2 of 3 gives
        // true and page 3 of 3 gives false. After a failed page 2, page is back at 1 and empty is
        // true, so hasMore is false.
        fragment.loadMoreContainer.loadMoreFinish(fragment.orders.isEmpty(), !empty && fragment.page < fragment.pageCount);
        // The empty view appears whenever no rows remain, whether from an empty first page or from
        // a failure on an empty list.
        if (fragment.orders.isEmpty()) {
            fragment.listHelper.showEmpty();
        }
    }
}
