/*
 * Loads one page of user rankings for the current city and merges it into the square fragment's
 * user list, logging start and end through DebugLog. onPreExecute shows the loading state only
 * when no users are listed. doInBackground requests the fragment's current page and stores the
 * server's page total. onPostExecute appends the page, or shows the empty state and steps page
 * back when the page is empty or failed.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class UserRankTask extends BaseAsyncTask {
    private SquareFragmentV2 fragment;

    UserRankTask(SquareFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadUserRanks();
    }

    @Override
    protected final void onPostExecute(Object data) {
        List<UserBean> result = (List<UserBean>) data;
        DebugLog.error("LoadUserRankTask End");
        super.onPostExecute(result);
        // For example, page 3 with totalPages 3 gives hasMore false, so the footer reports that
        // nothing more is left to load.
        boolean hasMore = fragment.page < fragment.totalPages;
        fragment.loadMoreContainer.loadMoreFinish((result ==null || result.size() <= 0), hasMore);
        if (result != null && result.size() > 0) {
            // Unlike the demand list, nothing is cleared before the request, so old rows stay
            // visible until a first page replaces them here.
            if (fragment.page == 1) fragment.users.clear();
            fragment.users.addAll(result);
            fragment.userAdapter.notifyDataSetChanged();
            fragment.ptrFrame.refreshComplete();
        } else {
            if (fragment.users.isEmpty()) fragment.emptyHelper.showEmpty();
            // Stepping back makes the next load-more retry the same page; a failed page 4 leaves
            // page at 3.
            if (fragment.page > 1) fragment.page--;
            fragment.ptrFrame.refreshComplete();
        }
    }

    @Override
    protected final void onPreExecute() {
        DebugLog.error("LoadUserRankTask Start");
        super.onPreExecute();
        if (fragment.users == null || fragment.users.isEmpty()) {
            fragment.emptyHelper.showLoading();
        }
    }

    private List<UserBean> loadUserRanks() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(fragment.page));
        params.put("city", BaseApplication.getInstance().getCity2());

        try {
            BaseBean responseData = HttpUtils.getInstance().getDataListByGet("https://app.site.example/xzbUser", params, UserBean.class);
            if (responseData != null && responseData.success) { // 返回数据正常
                // totalPages is written on the background thread. An unsuccessful response leaves
                // it at its previous value.
                fragment.totalPages = responseData.pageTotal;
                return (List<UserBean>) responseData.data;
            }
        } catch (Exception e) {
            // The exception is logged and the method falls through to return null, the same as for
            // an unsuccessful response.
            DebugLog.error("LoadUserRankTask failed: " + e);
        }

        return null;
    }
}
