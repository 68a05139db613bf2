/*
 * Loads one page of the team ranking for the search results screen and merges it into
 * teamRankList. Filters come from the activity's keyword, profession, price and sort type, plus
 * the app's city. The request uses teamPage, and a successful response sets teamTotalPages. Page 1
 * replaces the list and later pages append. An empty or failed page steps teamPage back.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.TextUtils;
import android.util.Log;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TeamTopRankLoadTask extends BaseAsyncTask {
    private SquareSearchResultActivityV2 activity;

    private TeamTopRankLoadTask(SquareSearchResultActivityV2 a) {
        this.activity = a;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    TeamTopRankLoadTask(SquareSearchResultActivityV2 a, byte b) {
        this(a);
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        return loadTeamTopRank();
    }

    @Override
    protected void onPostExecute(Object result) {
        List<TeamTopRankBean> list = (List<TeamTopRankBean>) result;
        super.onPostExecute(list);
        // The first flag marks an empty result and the second says more pages remain, e.g. page 2
        // of 5 gives true.
        activity.loadMoreContainer.loadMoreFinish(list == null || list.size()<=0, activity.teamPage < activity.teamTotalPages);
        if (null != list && !list.isEmpty()) {
            // Clearing again for page 1 drops anything added to the list since onPreExecute, so
            // the page replaces it.
            if (activity.teamPage == 1) {
                activity.teamRankList.clear();
            }
            activity.teamRankList.addAll(list);
            activity.teamAdapter.notifyDataSetChanged();
            activity.ptrFrame.refreshComplete();
        } else {
            if (null == activity.teamRankList || activity.teamRankList.isEmpty()) {
                activity.listHelper.showEmpty();
            }
            // An empty page 3 leaves teamPage at 2; page 1 is never lowered.
            if (activity.teamPage > 1) {
                activity.teamPage--;
            }
            activity.ptrFrame.refreshComplete();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Page 1 starts from an empty list, so the loading view always shows for it.
        if (activity.teamPage == 1) {
            activity.teamRankList.clear();
        }
        if (null == activity.teamRankList || activity.teamRankList.size() <= 0) {
            activity.listHelper.showLoading();
        }
    }

    private List<TeamTopRankBean> loadTeamTopRank() {
        Map<String, String> params = new HashMap<String, String>();
        if (StringUtils.isNotBlank(activity.keyword)) {
            params.put("memo", activity.keyword);
        }
        if (StringUtils.isNotBlank(activity.profession)) {
            params.put("reference5", activity.profession);
        }
        String city = BaseApplication.getInstance().getCity2();
        if (StringUtils.isNotBlank(city)) {
            params.put("teamCity", city);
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
        params.put("page", String.valueOf(activity.teamPage));
        List<TeamTopRankBean> list = null;
        try {
            BaseBean result = HttpUtils.getInstance().getDataListByGet("https://app.example/xzbTeam/queryV2",
                    params, TeamTopRankBean.class);
            if (null != result && result.success) {
                list = (List<TeamTopRankBean>) result.data;
                // Updated only on a successful response, so a failure keeps the previous page
                // count.
                activity.teamTotalPages = result.pageTotal;
            }
        } catch (Exception e) {
            Log.e("TeamTopRankLoadTask", "Loading team ranking failed", e);
        }
        // Any exception is logged and gives null.
        return list;
    }
}
