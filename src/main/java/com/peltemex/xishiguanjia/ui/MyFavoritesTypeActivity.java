/*
 * Shows the user's favorites grouped by type in a pull-to-refresh list. initViews finds the views
 * and binds a FavoritsTypeAdapter to the types list, and bindListeners hands item clicks, refresh,
 * load-more and title-bar clicks to listener objects built with this activity. initData then swaps
 * in two placeholder entries and starts FavoritesTypeCountTask. The single task lives in loadTask,
 * so loadFavoriteTypes skips a new start unless isNullOrCancelled holds, and onDestroy cancels it
 * when isPending holds.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.FavoritsTypeAdapter;
import com.peltemex.xishiguanjia.bean.FavoritsTypeBean;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyFavoritesTypeActivity extends AbstractBaseActivity implements TitleBarClickListener {

    private CommonTitleBarView titleBar;
    PtrClassicFrameLayout refreshLayout;
    private LoadMoreListViewContainer loadMoreContainer;
    ListView listView;
    EmptyViewHelper listHelper;
    FavoritsTypeAdapter adapter;

    /**
     * Holds the one count task; loadFavoriteTypes replaces it only under isNullOrCancelled, and
     * onDestroy cancels it.
     */
    private FavoritesTypeCountTask loadTask;

    /**
     * initViews gives this first list to the adapter, but initData builds a new list and passes it
     * through setTypes, so a reference kept to the old list sees neither placeholder.
     */
    List<FavoritsTypeBean> types = new ArrayList<FavoritsTypeBean>();

    /**
     * Static and package-private, taking the activity as a parameter so code holding an instance
     * can open MyFavoritesActivityV2 with the same right-to-left slide that start uses.
     */
    static void openFavoritesList(MyFavoritesTypeActivity activity) {
        activity.startActivity(new Intent(activity, MyFavoritesActivityV2.class));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyFavoritesTypeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.commonTitleView);
        titleBar.setMiddleText(R.string.favorites_text);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refreshLayout);
        listView = (ListView) findViewById(R.id.listView);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMoreContainer);

        setupRefreshViews(refreshLayout, loadMoreContainer);

        listHelper = new EmptyViewHelper(this, listView);
        adapter = new FavoritsTypeAdapter(this, types);
        listView.setAdapter(adapter);
    }


    @Override
    protected final void bindListeners() {
        listView.setOnItemClickListener(new FavoritesTypeItemClickListener(this));
        refreshLayout.setPtrHandler(new FavoritesTypeRefreshHandler(this));
        refreshLayout.addPtrUIHandler(new FavoritesTypeLoadMoreHandler(this));
        loadMoreContainer.setOnScrollListener(new LoadMoreScrollListener(this, false, true));

        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        // two type entries with a zero count until the counts are loaded
        types = new ArrayList<FavoritsTypeBean>();
        FavoritsTypeBean bean = new FavoritsTypeBean();
        bean.count = 0;
        types.add(bean);

        FavoritsTypeBean b2 = new FavoritsTypeBean();
        b2.count = 0;
        types.add(b2);

        // setTypes must come before notifyDataSetChanged because types was reassigned after the
        // adapter was built with the earlier list.
        adapter.setTypes(types);
        adapter.notifyDataSetChanged();

        loadFavoriteTypes();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.my_favorits_v2_main;
    }


    final void loadFavoriteTypes() {
        // A new task starts only when isNullOrCancelled holds for loadTask; otherwise the stored
        // task is left as it is and nothing new starts.
        if (CommonUtils.isNullOrCancelled(loadTask)) {
            loadTask = new FavoritesTypeCountTask(this, (byte) 0);
            loadTask.execute();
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
        // super.onDestroy runs first; the task is then cancelled with cancel(true), but only when
        // isPending holds for it.
        if (CommonUtils.isPending(loadTask)) {
            loadTask.cancel(true);
        }
    }
}
