/*
 * Loads saved searches in the background and keeps those whose stored user id matches the current
 * user's id as text. It sorts them newest first by search time. On the main thread it rebuilds the
 * activity's history list with one item view per entry, and shows the history section only when
 * something was found. A database failure is printed and leaves the list empty, so the section
 * stays hidden.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

import com.lidroid.xutils.DbUtils;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.SearchHistoryBean;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.view.SearchHistoryItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads the current user's search history, newest first, and lists it under the search form; the
 * history title (with its clear button) shows only when there is history.
 */
final class SearchHistoryTask extends BaseAsyncTask<Void, Void, List<SearchHistoryBean>> {
    private SquareSearchActivityV2 activity;

    SearchHistoryTask(SquareSearchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    protected List<SearchHistoryBean> doInBackground(Void... params) {
        List<SearchHistoryBean> history = new ArrayList<SearchHistoryBean>();
        Long userId = BaseApplication.getCurrentUserId();
        // A missing user id becomes the empty string, the same value SearchTask stores in that
        // case, so searches saved without a user are listed when no user is signed in.
        String user = userId == null ? "" : userId.toString();
        try {
            for (SearchHistoryBean item : DbUtils.create(activity.getApplicationContext()).findAll(SearchHistoryBean.class)) {
                if (user.equals(item.getUserId())) {
                    history.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(history, new Comparator<SearchHistoryBean>() {
            @Override
            public int compare(SearchHistoryBean a, SearchHistoryBean b) {
                // A missing search date counts as 0, so undated entries sort after all dated ones;
                // e.g. dates 5, null, 9 order as 9, 5, null.
                long left = a.getSearchDate() == null ? 0 : a.getSearchDate();
                long right = b.getSearchDate() == null ? 0 : b.getSearchDate();
                return left < right ? 1 : (left == right ? 0 : -1);
            }
        });
        return history;
    }

    @Override
    protected void onPostExecute(List<SearchHistoryBean> history) {
        super.onPostExecute(history);
        activity.historyLayout.removeAllViews();
        for (SearchHistoryBean item : history) {
            activity.historyLayout.addView(new SearchHistoryItemView(activity, item, activity));
        }
        activity.resultLayout.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
