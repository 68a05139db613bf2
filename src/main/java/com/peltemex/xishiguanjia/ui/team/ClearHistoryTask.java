/*
 * Opens the database through DbUtils with the application context and deletes every
 * SearchHistoryBean row. Any exception is printed, and the run ends without a retry.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.lidroid.xutils.DbUtils;
import com.peltemex.xishiguanjia.bean.SearchHistoryBean;

/**
 * Deletes the stored search history, off the main thread.
 */
final class ClearHistoryTask implements Runnable {
    private SquareSearchActivityV2 activity;

    ClearHistoryTask(SquareSearchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            DbUtils.create(activity.getApplicationContext()).deleteAll(SearchHistoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
