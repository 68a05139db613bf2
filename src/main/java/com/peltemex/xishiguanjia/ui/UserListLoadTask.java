/*
 * Loads one page of users for the search results screen's personal mode and merges it into
 * userList. The filters are like the team loader's but sent under partly different keys, plus an
 * optional start date. The request uses personalPage, and a successful response sets
 * personalTotalPages. Page 1 replaces the list and later pages append. An empty or failed page
 * steps personalPage back.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.TextUtils;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class UserListLoadTask extends BaseAsyncTask {
    private SquareSearchResultActivityV2 activity;

    private UserListLoadTask(SquareSearchResultActivityV2 a) {
        this.activity = a;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    UserListLoadTask(SquareSearchResultActivityV2 a, byte b) {
        this(a);
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        return loadUserList();
    }

    @Override
    protected void onPostExecute(Object result) {
        List<UserBean> list = (List<UserBean>) result;
        super.onPostExecute(list);
        // The first flag marks an empty result and the second says more pages remain, e.g. page 3
        // of 3 gives false.
        activity.loadMoreContainer.loadMoreFinish(list == null || list.size()<=0, activity.personalPage < activity.personalTotalPages);
        if (null != list && !list.isEmpty()) {
            // Clearing again for page 1 drops anything added to the list since onPreExecute, so
            // the page replaces it.
            if (activity.personalPage == 1) {
                activity.userList.clear();
            }
            activity.userList.addAll(list);
            activity.userAdapter.notifyDataSetChanged();
            activity.ptrFrame.refreshComplete();
        } else {
            // The empty view shows only when the list is empty and the failed request was for page
            // 1.
            if (null == activity.userList || activity.userList.isEmpty()) {
                if (activity.personalPage == 1) {
                    activity.listHelper.showEmpty();
                }
            }
            // An empty page 4 leaves personalPage at 3; page 1 is never lowered.
            if (activity.personalPage > 1) {
                activity.personalPage--;
            }
            activity.ptrFrame.refreshComplete();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Page 1 starts from an empty list, so the loading view always shows for it.
        if (activity.personalPage == 1) {
            activity.userList.clear();
        }
        if (null == activity.userList || activity.userList.size() <= 0) {
            activity.listHelper.showLoading();
        }
    }

    private List<UserBean> loadUserList() {
        Map<String, String> params = new HashMap<String, String>();
        if (StringUtils.isNotBlank(activity.keyword)) {
            params.put("memo", activity.keyword);
        }
        if (StringUtils.isNotBlank(activity.profession)) {
            // Profession goes under "profession" and the city under "address", where the team
            // loader uses "reference5" and "teamCity".
            params.put("profession", activity.profession);
        }
        String city = BaseApplication.getInstance().getCity2();
        if (StringUtils.isNotBlank(city)) {
            params.put("address", city);
        }
        // A start date is sent only when searchDateMillis is positive; 0 or less means no date
        // filter.
        if (activity.searchDateMillis > 0) {
            params.put("startDate", DateUtils2.formatLongDateTime(activity.searchDateMillis));
        }
        if (!TextUtils.isEmpty(activity.price)) {
            // When splitPriceRange gives two parts they fill reference1 and reference2; for any
            // other count only the first part is sent.
            String priceArray[] = CommonUtils.splitPriceRange(activity.price);
            if (priceArray.length == 2) {
                params.put("reference1", priceArray[0]);
                params.put("reference2", priceArray[1]);
            } else {
                params.put("reference1", priceArray[0]);
            }
        }
        // A blank sort type is sent as "0", so reference4 is always present.
        if (StringUtils.isNotBlank(activity.sortType)) {
            params.put("reference4", activity.sortType);
        }else{
            params.put("reference4", "0");
        }
        params.put("page", String.valueOf(activity.personalPage));
        List<UserBean> list = null;
        try {
            BaseBean result = HttpUtils.getInstance().getDataListByGet(
                    "https://app.example/xzbSupplydemand/getListAndUserScheduleV2", params, UserBean.class);
            // personalTotalPages changes only on success; an exception is caught and leaves list
            // null, which onPostExecute treats like an empty page.
            if (null != result && result.success) {
                list = (List<UserBean>) result.data;
                activity.personalTotalPages = result.pageTotal;
            }
        } catch (Exception e) {
        }
        return list;
    }
}
