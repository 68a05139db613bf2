/*
 * Runs one page load for the history list. onPreExecute shows loading, doInBackground fetches the
 * page from the database or the server and builds rows, and onPostExecute merges those rows into
 * the activity's items. The state is all on the activity: page, totalCount, items, uniqueKeys and
 * the views are read and written here, so page must be set before execute. A null result marks a
 * failed load, while an empty list marks a load that ran and found nothing.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.database.dao.ScheduleEntityDao;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads one page of the user's past schedules and turns it into list rows with month headers.
 */
final class ScheduleHistoryTask extends BaseAsyncTask {
    private ScheduleV2HistoryListActivity activity;

    ScheduleHistoryTask(ScheduleV2HistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        activity.showLoadingIcon();
        activity.exposureTracker.showLoading();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        List<ScheduleListItem> result = null;
        // A negative userId reads the local database in pages of 30; any other value asks the
        // server for the schedules ending before now.
        if (activity.userId < 0) {
            try {
                // Rows are filtered by the current app user rather than activity.userId; the
                // offset is (page - 1) * 30, so page 3 skips 60 rows.
                List<ScheduleEntity> list = CommonUtils.openDatabase(activity).getScheduleEntityDao().queryBuilder()
                        .where(ScheduleEntityDao.Properties.UserId.eq(BaseApplication.getCurrentUserId()))
                        .limit(30).offset((activity.page - 1) * 30).list();
                if (list != null) {
                    result = buildItems(list);
                }
            } catch (Exception e) {
                // A failure is logged and leaves result null, which onPostExecute handles as a
                // failed load.
                DebugLog.error(e.getMessage());
            }
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("page", String.valueOf(activity.page));
            map.put("endTime", DateUtils2.formatLongDateTime(new Date().getTime()));
            try {
                BaseBean response = HttpUtils.getInstance().getDataListByGet(
                        "https://app.schedule-server.example/xzbSchedule/list/" + activity.userId, map, ScheduleEntity.class);
                if (response != null && response.success && response.data != null) {
                    // Only the server branch updates totalCount. A missing pageTotal counts as 0,
                    // which makes page < totalCount false, so no more pages are reported.
                    activity.totalCount = response.pageTotal == null ? 0 : response.pageTotal;
                    result = buildItems((List<ScheduleEntity>) response.data);
                }
            } catch (Exception e) {
                DebugLog.error(e.getMessage());
            }
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object o) {
        List<ScheduleListItem> list = (List<ScheduleListItem>) o;
        super.onPostExecute(list);
        activity.hideLoadingIcon();
        // Tells the load-more footer whether this page was empty and whether more remain; with
        // page 2 and totalCount 3, 2 < 3, so loading may go on.
        activity.loadMoreContainer.loadMoreFinish(list == null || list.isEmpty(), activity.page < activity.totalCount);
        if (list != null && !list.isEmpty()) {
            // Page 1 replaces the rows; later pages append.
            if (activity.page == 1) {
                activity.items.clear();
            }
            activity.items.addAll(list);
            activity.adapter.notifyDataSetChanged();
        } else {
            // A null list is a failed load and keeps the rows already shown; only an empty
            // successful first page clears them.
            if (list != null && activity.page == 1) {
                activity.items.clear();
                activity.adapter.notifyDataSetChanged();
            }
            if (activity.items.isEmpty()) {
                activity.exposureTracker.showEmpty();
            }
            // An empty page undoes the load-more step, so the next try asks for the same page.
            if (activity.page > 1) {
                activity.page--;
            }
        }
        // Ends the refresh in every branch, so the header goes back even after a failure.
        activity.refreshLayout.refreshComplete();
    }

    /**
     * uniqueKeys keeps the months already headed across pages; a refresh clears it.
     */
    private List<ScheduleListItem> buildItems(List<ScheduleEntity> list) {
        List<ScheduleListItem> itemList = new ArrayList<ScheduleListItem>();
        for (ScheduleEntity entity : list) {
            // A start time such as "2024-05-17 09:30" gives the key "2024-05", and the first time
            // that key is seen a header row "2024年05月" goes in before the entity's own row.
            String key = StringUtils.substringBeforeLast(entity.getStartTime(), "-");
            // Because the keys persist across pages, a month that runs on into the next page keeps
            // a single header.
            if (!activity.uniqueKeys.contains(key)) {
                activity.uniqueKeys.add(key);
                itemList.add(new ScheduleListItem(key.split("-")[0] + "年" + key.split("-")[1] + "月"));
            }
            itemList.add(new ScheduleListItem(entity));
        }
        return itemList;
    }
}
