/*
 * Shows the wallet's trade history in a pull-to-refresh list with load-more paging. initViews
 * finds the views, and bindListeners attaches the item, refresh, load-more and UI-reset listeners,
 * each given this activity. initData creates the trades list and adapter before the first request.
 * Paging state is pageIndex, which starts at 1, and maxPage, which starts unbounded.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.order.TradeRecordAdapter;
import com.peltemex.xishiguanjia.bean.UserAccountTradeBean;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
import com.widget.emptyview.EmptyViewHelper;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WalletTradeListActivity extends AbstractBaseActivity implements
        TitleBarClickListener {

    private CommonTitleBarView titleBar;
    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    LoadMoreListViewContainer loadMoreContainer;

    EmptyViewHelper listHelper;

    TradeRecordAdapter tradeAdapter = null;
    List<UserAccountTradeBean> trades;
    /**
     * The first page is 1, and resetPageIndex puts it back there.
     */
    int pageIndex = 1;
    int maxPage = Integer.MAX_VALUE;// 最大分页数字

    WalletTradeListTask loadTask;

    // Resets paging to the first page whatever page is passed
    static int resetPageIndex(WalletTradeListActivity activity, int page) {
        activity.pageIndex = 1;
        return 1;
    }

    public static void start(Activity activity) {
        // No extras are sent; the screen loads everything itself after creation.
        Intent intent = new Intent(activity, WalletTradeListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_wallet_trade;
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.title_bar);
        titleBar.setMiddleText(R.string.wallet_trade_history);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        listView = (ListView) findViewById(R.id.load_more_list_view);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.list_load_more_container);
        // Comes from the base activity and receives both the refresh frame and the load-more
        // container.
        setupRefreshViews(refreshLayout, loadMoreContainer);

        listHelper = new EmptyViewHelper(WalletTradeListActivity.this, listView);
    }

    @Override
    protected final void bindListeners() {
        listView.setOnItemClickListener(new TradeListItemClickListener(this));
        refreshLayout.setPtrHandler(new WalletTradeRefreshHandler(this));
        loadMoreContainer.setLoadMoreHandler(new WalletTradeLoadMoreListener(
                this));
        refreshLayout.addPtrUIHandler(new WalletTradeAdapterRefreshHandler(this));
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        // tradeAdapter starts null, so it is built here before requestTrades, and it is handed the
        // trades list object created on this line.
        trades = new ArrayList<UserAccountTradeBean>();
        tradeAdapter = new TradeRecordAdapter(this, trades);
        listView.setAdapter(tradeAdapter);

        requestTrades();
    }

    final void requestTrades() {
        // A new WalletTradeListTask is created only when CommonUtils.isNullOrCancelled accepts the
        // current one; the first call finds loadTask still null.
        if (CommonUtils.isNullOrCancelled(loadTask)) {
            loadTask = new WalletTradeListTask(this, (byte) 0);
            // The task takes no arguments, so an empty Void array is passed.
            loadTask.execute(new Void[0]);
        }
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {

    }
}
