/*
 * Drives a paged list of favourited shares with pull-to-refresh and load-more. The listener
 * classes bound below and FavoritesLoadTask each get this activity, and the package-visible fields
 * (views, list, pageNumber, totalCount) are the state they can reach. The first load starts in
 * initData. A reload from page 1 follows a return with request code 0, and a pending load is
 * cancelled when the screen is destroyed.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.FavoritesAdapter;
import com.peltemex.xishiguanjia.bean.FavoritesShareBean;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the shares the current user has favourited, a page at a time. Pull down reloads page 1,
 * scrolling to the end loads the next page, and a tap opens the share.
 */
public class MyFavoritesActivityV2 extends AbstractBaseActivity implements TitleBarClickListener {

    private CommonTitleBarView titleBar;
    /**
     * Package-visible so that the listener classes created in bindListeners can reach these views.
     */
    PtrClassicFrameLayout ptrFrame;
    LoadMoreListViewContainer loadMoreContainer;
    ListView listView;
    EmptyViewHelper listHelper;
    FavoritesAdapter favoritesAdapter;

    /**
     * Kept so that refreshFavorites can tell whether a load is already running, and so that
     * onDestroy can cancel it.
     */
    private FavoritesLoadTask loadTask;

    /**
     * The adapter is built on this very list instance in initViews.
     */
    List<FavoritesShareBean> favorites = new ArrayList<FavoritesShareBean>();
    /**
     * The page the next load asks for; it starts at 1.
     */
    int pageNumber = 1;
    int totalCount;

    /**
     * Sets pageNumber and returns the same value, so a reset can be used inside an expression; for
     * example, resetPageNumber(a, 1) makes the next load fetch page 1.
     */
    static int resetPageNumber(MyFavoritesActivityV2 activity, int page) {
        activity.pageNumber = page;
        return page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.commonTitleView);
        titleBar.setMiddleText(R.string.favorites_text);

        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.refreshLayout);
        listView = (ListView) findViewById(R.id.listView);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMoreContainer);

        setupRefreshViews(ptrFrame, loadMoreContainer);

        listHelper = new EmptyViewHelper(this, listView);
        favoritesAdapter = new FavoritesAdapter(this, favorites);
        listView.setAdapter(favoritesAdapter);
    }

    @Override
    protected final void bindListeners() {
        listView.setOnItemClickListener(new FavoritesItemClickListener(this));
        ptrFrame.setPtrHandler(new FavoritesRefreshHandler(this));
        ptrFrame.addPtrUIHandler(new FavoritesLoadMoreHandler(this));
        loadMoreContainer.setLoadMoreHandler(new FavoritesLoadMoreListener(this));
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        refreshFavorites();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.my_favorits_v2_main;
    }

    /**
     * A new task starts only when CommonUtils.isNullOrCancelled accepts the current one. Otherwise
     * the call does nothing, so repeated pulls do not stack requests.
     */
    final void refreshFavorites() {
        if (CommonUtils.isNullOrCancelled(loadTask)) {
            loadTask = new FavoritesLoadTask(this, (byte) 0);
            loadTask.execute();
        }
    }

    /**
     * Back from a share's detail page the list is reloaded from page 1, since the share may have
     * been removed from the favourites there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code leave the list unchanged.
        if (requestCode == 0) {
            resetPageNumber(this, 1);
            refreshFavorites();
        }
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a task still reported as pending is cancelled, with interruption allowed.
        if (CommonUtils.isPending(loadTask)) {
            loadTask.cancel(true);
        }
    }
}
