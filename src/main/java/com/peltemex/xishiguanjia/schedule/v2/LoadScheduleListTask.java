/*
 * Loads one page of schedules for the fragment's pageIndex and turns it into list rows grouped
 * under month titles. A negative fragment.userId reads 30 rows per page from the local database,
 * filtered by the current user id. Otherwise the page is fetched from the server, and its page
 * total is stored in fragment.pageOffset. onPostExecute replaces the list on page 1, appends to it
 * on later pages, steps pageIndex back when a later page is empty, and completes the refresh
 * indicator on both branches. fragment.keys records the months that already have a title across
 * pages, so a fresh page 1 load needs it cleared first.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.database.dao.ScheduleEntityDao;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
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

final class LoadScheduleListTask extends BaseAsyncTask {

    private UnEffectiveScheduleFragment fragment;

    LoadScheduleListTask(UnEffectiveScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadScheduleItems();
    }

    @Override
    protected void onPostExecute(Object o) {
        List<ScheduleListItem> items = (List<ScheduleListItem>) o;
        super.onPostExecute(items);
        // The first argument tells the container the result was empty, and the second whether more
        // pages remain. For example, pageIndex 2 of pageOffset 5 leaves more pages, while 5 of 5
        // does not.
        fragment.loadMoreContainer.loadMoreFinish((items == null || items.size() <= 0), fragment.pageIndex < fragment.pageOffset);

        if (items == null || items.isEmpty()) {
            // An empty page 1 clears the list, as on pull-to-refresh.
            if (fragment.pageIndex == 1) {
                fragment.schedules.clear();
                fragment.adapter.notifyDataSetChanged();
            }
            if (fragment.schedules.isEmpty()) {
                fragment.sectionHelper.showEmpty();
            }
            // Undoes the increment made by the load-more listener so the next load-more asks for
            // the same page again. For example, if page 3 comes back empty, pageIndex drops back
            // to 2 and the next scroll requests page 3 again.
            if (fragment.pageIndex > 1) {
                fragment.pageIndex -= 1;
            }
            fragment.refreshLayout.refreshComplete();
        }
        else {
            // Page 1 replaces the old rows and later pages append to them; the adapter is notified
            // on both paths.
            if (fragment.pageIndex == 1) {
                fragment.schedules.clear();
            }
            fragment.schedules.addAll(items);
            fragment.adapter.notifyDataSetChanged();
            fragment.refreshLayout.refreshComplete();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        fragment.sectionHelper.showLoading();
    }

    private List<ScheduleListItem> loadScheduleItems() {
        List<ScheduleListItem> result = null;

        // A negative userId selects the local database path; any other value loads that user's
        // list from the server.
        if (fragment.userId < 0) {
            try {
                // Rows are skipped at (pageIndex - 1) * 30, so page 1 starts at 0 and page 3 at
                // 60.
                List<ScheduleEntity> list = CommonUtils.openDatabase(fragment.getActivity()).getScheduleEntityDao().queryBuilder().where(ScheduleEntityDao.Properties.UserId.eq(BaseApplication.getCurrentUserId().longValue())).limit(30).offset((fragment.pageIndex - 1) * 30).list();
                if (list != null) {
                    result = buildItems(list);
                }
            }
            catch (Exception ex) {
            }
        }
        else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("page", String.valueOf(fragment.pageIndex));
            // endTime is the current time formatted by DateUtils2 and is sent along with the page
            // number.
            params.put("endTime", DateUtils2.formatLongDateTime(new Date().getTime()));
            try {
                BaseBean dataList = HttpUtils.getInstance().getDataListByGet("https://app.schedule-server.example/xzbSchedule/list/" + String.valueOf(fragment.userId), params, ScheduleEntity.class);
                if (dataList != null && dataList.success) {
                    List<ScheduleEntity> list = (List<ScheduleEntity>) dataList.data;
                    // pageTotal from the reply becomes pageOffset, which onPostExecute compares
                    // with pageIndex to decide whether more pages remain.
                    fragment.pageOffset = dataList.pageTotal;
                    if (list != null) {
                        result = buildItems(list);
                    }
                }
            }
            catch (Exception ex) {
                DebugLog.error(ex.getMessage());
            }
        }
        // Stays null when a request or query fails, and onPostExecute handles that the same way as
        // an empty page.
        return result;
    }

    /**
     * Walks the entities in order and puts a title row before the first entity of each month that
     * is not yet in fragment.keys; every later entity of that month gets only its own row.
     */
    private List<ScheduleListItem> buildItems(List<ScheduleEntity> list) {
        final int size = list.size();
        List<ScheduleListItem> itemList = new ArrayList<ScheduleListItem>();

        for (int i = 0; i < size; i++) {
            ScheduleEntity entity = list.get(i);
            // The key is startTime with the text after its last '-' dropped, so a value of the
            // form Y-M-D gives the key Y-M.
            String key = StringUtils.substringBeforeLast(entity.getStartTime(), "-");
            if (fragment.keys.contains(key)) {
                ScheduleListItem item = new ScheduleListItem(entity);
                itemList.add(item);
            }
            else {
                fragment.keys.add(key);
                // The title is the key's first '-' part, then 年, then its second part, then 月.
                String title = key.split("-")[0] + "年" + key.split("-")[1] + "月";
                ScheduleListItem item = new ScheduleListItem(title);
                itemList.add(item);
                item = new ScheduleListItem(entity);
                itemList.add(item);
            }
        }
        return itemList;
    }
}
