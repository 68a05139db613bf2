/*
 * Builds one history record from the search form's values, stamped with the current user's id as
 * text (empty when none) and the current time in milliseconds, and saves it to the local database.
 * SearchHistoryTask later reads these records, matching on the same user text and sorting by this
 * time.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.lidroid.xutils.DbUtils;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.SearchHistoryBean;

/**
 * Writes a new search into the local history (table xzb_search_history), off the main thread.
 */
final class SearchTask implements Runnable {
    private SquareSearchActivityV2 activity;
    private String city;
    private String memo;
    private String price;
    private String profession;
    private String startDate;

    SearchTask(SquareSearchActivityV2 activity, String city, String memo, String price, String profession,
               String startDate) {
        this.activity = activity;
        this.city = city;
        this.memo = memo;
        this.price = price;
        this.profession = profession;
        this.startDate = startDate;
    }

    @Override
    public void run() {
        SearchHistoryBean history = new SearchHistoryBean();
        Long userId = BaseApplication.getCurrentUserId();
        history.setUserId(userId == null ? "" : userId.toString());
        history.setKey(memo);
        history.setScheduleDate(startDate);
        // This time is the sort key for the history list, newest first.
        history.setSearchDate(System.currentTimeMillis());
        history.setProfession(profession);
        history.setPrice(price);
        history.setCity(city);
        try {
            // A save failure is only printed, so the entry is simply missing from the history
            // list.
            DbUtils.create(activity.getApplicationContext()).save(history);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
