/*
 * Loads one page of users for a profession, filtered by city, price range and sort type, and
 * merges it into the activity's list. onPreExecute clears the list on page one and shows the
 * loading state. doInBackground builds the query from activity fields and updates totalPages on
 * success. onPostExecute appends the rows, or on an empty result shows the empty state for page
 * one and rolls pageIndex back. The page counters, the list and the adapters all live on the
 * activity and are shared with the refresh and load-more listeners.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.TextUtils;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ProfessionListLoadTask extends BaseAsyncTask {

    private SingleProfessionListActivity activity;

    private ProfessionListLoadTask(SingleProfessionListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchProfessionList();
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<UserBean> userList = (List<UserBean>) result;
        super.onPostExecute(userList);
        // The first argument says whether this page is empty, the second whether more pages
        // remain. For example, pageIndex 2 with totalPages 3 keeps load-more active, while 3 of 3
        // ends it.
        activity.loadMoreContainer.loadMoreFinish(userList == null || userList.size() <= 0, activity.pageIndex < activity.totalPages);

        if (userList != null && !userList.isEmpty()) {
            // Page one replaces the list instead of appending to it.
            if (activity.pageIndex == 1) {
                activity.userList.clear();
            }
            activity.userList.addAll(userList);
            activity.userAdapter.notifyDataSetChanged();
            activity.refreshLayout.refreshComplete();
        } else {
            // The empty view appears only when page one returns nothing and no rows remain. A
            // failed later page keeps the rows already shown.
            if ((activity.userList == null || activity.userList.isEmpty())
                    && activity.pageIndex == 1) {
                activity.pageAdapter.showEmpty();
            }
            // nothing loaded: step back to the last loaded page
            if (activity.pageIndex > 1) {
                activity.pageIndex--;
            }
            activity.refreshLayout.refreshComplete();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // On page one the list is cleared before the request, so a refresh starts from an empty
        // list.
        if (activity.pageIndex == 1) {
            activity.userList.clear();
            activity.userAdapter.notifyDataSetChanged();
        }
        // The loading view is shown only while no rows are visible. Loading more pages keeps the
        // existing rows on screen.
        if (activity.userList == null || activity.userList.size() <= 0) {
            activity.pageAdapter.showLoading();
        }
    }

    private List<UserBean> fetchProfessionList() {
        List<UserBean> userList = null;

        Map<String, String> params = new HashMap<String, String>();

        if (StringUtils.isNotBlank(activity.professionName)) {
            params.put("profession", activity.professionName);
        }
        // city
        String city = BaseApplication.getInstance().getCity2();
        if (StringUtils.isNotBlank(city)) {
            params.put("address", city);
        }
        // price range
        if (!TextUtils.isEmpty(activity.categoryFilter)) {
            // When the split gives two parts, both bounds are sent. Otherwise only the first part
            // is sent, as reference1.
            String[] priceRange = CommonUtils.splitPriceRange(activity.categoryFilter);
            if (priceRange.length == 2) {
                params.put("reference1", priceRange[0]);
                params.put("reference2", priceRange[1]);
            } else {
                params.put("reference1", priceRange[0]);
            }
        }
        // A blank sort type falls back to "0", so reference4 is always present in the request.
        if (StringUtils.isNotBlank(activity.sortType)) {
            params.put("reference4", activity.sortType);
        } else {
            params.put("reference4", "0");
        }

        params.put("page", String.valueOf(activity.pageIndex));
        try {
            BaseBean bean = HttpUtils.getInstance().getDataListByGet(
                    "https://api.service.example/xzbSupplydemand/getListAndUserScheduleV2", params,
                    UserBean.class);
            if (bean != null && bean.success) {
                userList = (List<UserBean>) bean.data;
                // totalPages changes only on success, so a failed request keeps the previous count
                // for the loadMoreFinish check.
                activity.totalPages = bean.pageTotal;
            }
        } catch (Exception e) {
        }

        // After any exception or unsuccessful response this stays null, and onPostExecute handles
        // null the same as an empty page.
        return userList;
    }

    /**
     * Package-visible way to reach the private constructor. The byte argument is ignored.
     */
    ProfessionListLoadTask(SingleProfessionListActivity singleProfessionListActivity, byte dummy) {
        this(singleProfessionListActivity);
    }

}
