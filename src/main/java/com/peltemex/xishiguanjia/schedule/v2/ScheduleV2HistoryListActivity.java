/*
 * Shows a user's past schedules in a pinned-section list with pull-to-refresh and load-more, on
 * the same layout as the current schedule list. onCreate finds the views and gives each handler
 * and listener object a reference to this activity. It then binds a ScheduleAdapter over the items
 * list and calls loadHistory. loadHistory starts a ScheduleHistoryTask for the stored userId
 * unless CommonUtils finds the current task neither null nor cancelled, and onDestroy cancels a
 * task that is still running. A successful return for request code 1005 sets page back to 1 and
 * loads again.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.ScheduleAdapter;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.view.PinnedSectionListView;
import com.peltemex.xishiguanjia.view.swipeback.SwipeBackActivity;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ScheduleV2HistoryListActivity extends SwipeBackActivity
        implements View.OnClickListener {

    /**
     * Passes userId under the "userId" extra, which onCreate reads back with getLongExtra.
     */
    public static void launch(Activity activity, Long userId) {
        Intent intent = new Intent(activity, ScheduleV2HistoryListActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    /**
     * Set once in onCreate; while it is null, loadHistory shows an error toast and starts nothing.
     */
    Long userId;
    /**
     * Set back to 1 before the reload in onActivityResult.
     */
    int page = 1;
    int totalCount = 0;
    /**
     * The row list handed to the adapter in onCreate; removeScheduleById edits it in place.
     */
    List<ScheduleListItem> items = new ArrayList<>();
    HashSet<String> uniqueKeys = new HashSet<String>();
    // UI
    PtrClassicFrameLayout refreshLayout;
    ImageView loadingIcon;
    PinnedSectionListView listView;
    ScheduleAdapter adapter;
    LoadMoreListViewContainer loadMoreContainer;
    EmptyViewHelper exposureTracker;
    // task
    private ScheduleHistoryTask historyTask;

    // Removes every entry whose schedule has the given id.
    void removeScheduleById(Long id) {
        if (items != null) {
            // Removing through the iterator keeps the walk valid while entries are dropped from
            // the list.
            Iterator<ScheduleListItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                ScheduleEntity schedule = iterator.next().entity;
                // Both ids are unboxed, so a null argument or a null entry id throws
                // NullPointerException. Example: entry ids [3, 5, 3] with id 3 leave [5]; every
                // match is removed, not only the first.
                if (id.longValue() == schedule.id.longValue()) {
                    iterator.remove();
                }
            }
        }
    }

    final void loadHistory() {
        if (userId == null) {
            FileCache.showShortToast(this, R.string.error_access_data);
            return;
        }
        // A new task starts only when CommonUtils.isNullOrCancelled accepts the current one. Otherwise the
        // call does nothing.
        if (CommonUtils.isNullOrCancelled(historyTask)) {
            historyTask = new ScheduleHistoryTask(this);
            historyTask.execute(new Long[0]);
        }
    }

    /**
     * Starts the rotate_refresh animation and then makes the icon visible; hideLoadingIcon undoes
     * both steps.
     */
    void showLoadingIcon() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_refresh);
        loadingIcon.startAnimation(animation);
        loadingIcon.setVisibility(View.VISIBLE);
    }

    void hideLoadingIcon() {
        // The animation is cleared before hiding so the rotation does not keep running on a gone
        // view.
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
    }

    public void back(View view) {
        finishWithExitAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1005 triggers a reload; any other code or result is
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1005: {
                    page = 1;
                    loadHistory();
                    return;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schedule_v2_list);
        getSupportActionBar().hide();

        initSwipeBack();

        // Both header views are hidden first, then the title gets the history text and is shown
        // again, so only viewRight stays hidden on this screen.
        findViewById(R.id.viewTitle).setVisibility(View.GONE);
        findViewById(R.id.viewRight).setVisibility(View.GONE);
        TextView titleView = (TextView) findViewById(R.id.viewTitle);
        titleView.setText(R.string.activity_schedule_v2_list_title_history);
        titleView.setVisibility(View.VISIBLE);

        loadingIcon = (ImageView) findViewById(R.id.ivLoadingIcon);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.rotate_refresh_layout);
        listView = (PinnedSectionListView) findViewById(R.id.scheduleItemListView);

        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_container);

        setupRefreshViews(refreshLayout, loadMoreContainer);

        exposureTracker = new EmptyViewHelper(this, listView);
        refreshLayout.setPtrHandler(new HistoryRefreshHandler(this));
        loadMoreContainer.setLoadMoreHandler(new HistoryLoadMoreHandler(this));

        refreshLayout.addPtrUIHandler(new HistoryRefreshUiHandler(this));
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        listView.setOnItemLongClickListener(new HistoryItemLongClickListener(this));

        // When the extra is absent this yields -1, not null, and the value is boxed into userId.
        userId = getIntent().getLongExtra("userId", -1L);

        adapter = new ScheduleAdapter(this, items, true);
        listView.setAdapter(adapter);
        // The first load is requested only after the adapter is attached to the list.
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A task still reported as running when the screen is destroyed is cancelled with
        // cancel(true).
        if (CommonUtils.isRunning(historyTask)) {
            historyTask.cancel(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for the back key, so the default back handling does not run and finishWithExitAnimation() is
        // called instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithExitAnimation();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
