/*
 * Shows a user's shares in a pull-to-refresh list with load-more, and opens the share editor for a
 * logged-in user. The "userId" string extra is parsed with Long.valueOf in both initViews and
 * initData to test whether the viewer owns the list; that result sets the adapter's mode and
 * whether the title bar shows its right text. requestData starts ShareListTask unless a stored
 * task is not null or cancelled. The activity registers with RxBus in onResume and unregisters in
 * onDestroy. While registered, a ShareRefreshEvent of type 1 removes the matching share, and a
 * ShareEvent of type 1 resets page to 1 and reloads.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.FavoritesAdapter;
import com.peltemex.xishiguanjia.bean.FavoritesShareBean;
import com.peltemex.xishiguanjia.event.ShareEvent;
import com.peltemex.xishiguanjia.event.ShareRefreshEvent;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

/**
 * <p/>
 * Desction: 我的分享
 */
public class MyShareFragmentActivity extends AbstractBaseActivity implements View.OnClickListener {

    CommonTitleBarView titleBar;
    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    ListView listView;
    EmptyViewHelper listHelper;
    FavoritesAdapter adapter;

    int page = 1;
    int total = Integer.MAX_VALUE;

    List<FavoritesShareBean> shares = new ArrayList<FavoritesShareBean>();

    ShareListTask loadTask;

    Handler handler = null;
    /**
     * onDestroy removes delayedTask from handler only when handler is non-null.
     */
    Runnable delayedTask = null;

    /**
     * context must be an Activity, since the cast after startActivity throws ClassCastException
     * for any other Context, after the screen has already been started.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, MyShareFragmentActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.shareTitleView);
        titleBar.setViewClickListener(new ShareTitleBarListener2(this));

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refreshLayout);
        listView = (ListView) findViewById(R.id.listView);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMoreContainer);

        setupRefreshViews(refreshLayout, loadMoreContainer);

        listHelper = new EmptyViewHelper(this, listView);
        //无数据时显示的图片
        listHelper.setEmptyImage(R.drawable.ic_empty_self_share);
        listHelper.setEmptyText(getString(R.string.no_data_self_share));
        Intent intent = getIntent();
        String userId = intent.getStringExtra("userId");
        // Long.valueOf throws NumberFormatException for a missing or non-numeric userId extra, so
        // callers of start must pass a numeric id string.
        adapter = new FavoritesAdapter(this, shares, isCurrentUser(Long.valueOf(userId)));
        listView.setAdapter(adapter);
    }


    @Override
    protected final void bindListeners() {
        loadMoreContainer.setOnScrollListener(new LoadMoreScrollListener(this, false, true));
        listView.setOnItemClickListener(new ShareItemClickListener(this));
        refreshLayout.setPtrHandler(new ShareRefreshHandler2(this));
        loadMoreContainer.setLoadMoreHandler(new ShareLoadMoreListener2(this));
        refreshLayout.addPtrUIHandler(new ShareRefreshNotifier(this));
    }


    @Override
    protected final void initData() {
        Intent intent = getIntent();
        String userId = intent.getStringExtra("userId");
        // Only the owner gets the visible right-hand title text; this parses the same extra as
        // initViews and fails the same way on a bad id.
        if (isCurrentUser(Long.valueOf(userId))) {
            titleBar.setRightVisible(true);
            titleBar.setRightText(getResourceString(R.string.demand_v2_public_text));
        }
        requestData();

        com.peltemex.xishiguanjia.tip.help.CommonUtils.runOnce("TOUR_PREFERENCE_ONCE_SELF_SHARE", new ShareDelayedStarter(this));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.share_my_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check stops each resume from registering the activity again; it stays
        // registered until onDestroy.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    final void requestData() {
        if (CommonUtils.isNullOrCancelled(loadTask)) {
            loadTask = new ShareListTask(this);
            loadTask.execute();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the write-share view is handled; other ids match no case and do nothing.
            case R.id.writeShareTv:
                openWriteShare();
                break;
        }
    }

    final void openWriteShare() {
        // A logged-out user goes to LogonActivity instead of the editor.
        if (BaseApplication.isLoggedIn()) {
            startActivity(WriteShareActivity.createIntent());
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            LogonActivity.start(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (CommonUtils.isPending(loadTask)) {
            loadTask.cancel(true);
        }
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        if (handler != null) {
            handler.removeCallbacks(delayedTask);
        }
    }


    @SuppressWarnings("unused")
    @BusReceiver
    public void onEventMainThread(ShareRefreshEvent event) {
        // Null events return before event.type is read.
        if (event == null || event.type != 1) {
            //目前只处理这种情况，其他情形暂不处理
            return;
        }
        // Ids are compared as strings, event.data.getId() through toString and pair.id through
        // String.valueOf, so 42 and 42L both give "42". Only the first match is removed, and the
        // break right after remove keeps the for-each from reaching the next iteration, where a
        // ConcurrentModificationException would be thrown.
        for (FavoritesShareBean pair : shares) {
            if (event.data.getId().toString().equals(String.valueOf(pair.id))) {
                shares.remove(pair);
                break;
            }
        }
        // Passes the same, now shorter list back to the adapter before notifying it.
        adapter.setFavorites(shares);

        adapter.notifyDataSetChanged();
        // The empty view appears only when the last share is removed; nothing is fetched again.
        if (shares.size() == 0) {
            listHelper.showEmpty();
        }
    }


    @SuppressWarnings("unused")
    @BusReceiver
    public void onEventMainThread(ShareEvent event) {
        if (event == null || event.type != 1) {
            //目前只处理这种情况，其他情形暂不处理
            return;
        }
        // Shows the refresh header and resets page to 1 before requestData. If a stored task is
        // not null or cancelled, requestData starts nothing new.
        refreshLayout.autoRefresh();
        page = 1;
        requestData();
    }

}
