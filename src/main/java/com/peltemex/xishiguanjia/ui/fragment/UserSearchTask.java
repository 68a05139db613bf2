/*
 * Runs one page request of the user search in the background and merges the rows into the
 * fragment's list. The fragment's pageNumber is both the page that is requested and the rule for
 * merging: page 1 clears the list, and later pages add to it.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * Fetches one page of the search results. Page 1 replaces the list; later pages append.
 */
final class UserSearchTask extends BaseAsyncTask {
    private SquareSearchUserResultFragment fragment;

    UserSearchTask(SquareSearchUserResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Map<String, String> map = (Map<String, String>) params[0];
        // The caller's map is changed in place and gets the fragment's current page before the
        // request is sent.
        map.put("page", String.valueOf(fragment.pageNumber));
        try {
            BaseBean result = HttpUtils.getInstance().getDataListByGet("https://app.example/xzbSupplydemand/getListAndUserScheduleV2", map, UserBean.class);
            // Only a result marked successful hands its data on; a failed answer or an exception
            // gives null, which onPostExecute treats as no rows.
            if (result != null && result.success) {
                return result.data;
            }
        } catch (Exception e) {
            Log.e("UserSearchTask", "user search request failed", e);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<UserBean> list = (List<UserBean>) result;
        super.onPostExecute(list);
        // The pull indicator is stopped whatever the result, so a failed or empty page does not
        // leave it spinning.
        fragment.listView.onRefreshComplete();
        if (list != null && !list.isEmpty()) {
            if (fragment.pageNumber == 1) {
                fragment.userList.clear();
            }
            fragment.userList.addAll(list);
            fragment.userAdapter.notifyDataSetChanged();
        } else {
            // A failed request (null) on page 1 keeps the rows already shown, while an empty but
            // successful page 1 clears them.
            if (list != null && fragment.pageNumber == 1) {
                fragment.userList.clear();
                fragment.userAdapter.notifyDataSetChanged();
            }
            if (fragment.userList.isEmpty()) {
                fragment.scrollListener.showEmpty();
            }
            // An empty later page steps back, so the same page is asked for again.
            if (fragment.pageNumber > 1) {
                // For example, page 3 comes back empty, so pageNumber returns to 2, and the next
                // time the last row shows it is set to 3 again.
                fragment.pageNumber--;
            }
        }
    }
}
