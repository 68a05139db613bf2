/*
 * Shows a paged list of orders with pull-to-refresh and load-more. newInstance stores type and
 * mode in the arguments. onViewCreated reads them, wires the refresh and load-more handlers,
 * attaches an adapter over the shared orders list and calls loadData, which starts an
 * OrderListLoadTask only when none is running. The fragment registers on RxBus in onResume and
 * stays registered until onDestroy, so a RefreshEvent of type 1 clears the list and reloads from
 * page 1 even while the fragment is paused.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.order.OrderListAdapter;
import com.peltemex.xishiguanjia.bean.OrderListBean;
import com.peltemex.xishiguanjia.event.RefreshEvent;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class OrderListFragment extends BaseFragment {
    PtrClassicFrameLayout refreshLayout;
    ListView listView;   // 约单列表
    LoadMoreListViewContainer loadMoreContainer;
    private OrderListLoadTask loadTask;
    int page = 1;
    /**
     * No page limit is known until one is set, so the largest int serves as unlimited.
     */
    int pageCount = Integer.MAX_VALUE;
    /**
     * The same list instance is handed to OrderListAdapter, so clearing or filling it changes what
     * the adapter shows after notifyDataSetChanged.
     */
    List<OrderListBean> orders;
    EmptyViewHelper listHelper;
    int orderType = 0;         // 待处理/已结单
    int displayMode = 1;       // 1拼团/2拼团券
    OrderListAdapter orderAdapter;

    public OrderListFragment() {

    }

    // 页码总是重置为第一页，参数不参与计算
    static int resetPage(OrderListFragment fragment, int page) {
        fragment.page = 1;
        return 1;
    }

    /**
     * Arguments survive fragment recreation; onViewCreated reads them back with the keys type and
     * mode.
     */
    public static OrderListFragment newInstance(int orderType, int displayMode) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", orderType);
        args.putInt("mode", displayMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orders, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle arguments = getArguments();
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance.
        orderType = arguments.getInt("type");
        displayMode = arguments.getInt("mode");
        refreshLayout = (PtrClassicFrameLayout) getView().findViewById(R.id.store_fresh_view);
        listView = (ListView) getView().findViewById(R.id.store_list_view);
        loadMoreContainer = (LoadMoreListViewContainer) getView().findViewById(R.id.store_list_view_container);
        setupRefreshViews(refreshLayout, loadMoreContainer);
        listHelper = new EmptyViewHelper(getActivity(), listView);
        refreshLayout.setPtrHandler(new OrderListRefreshHandler(this));
        loadMoreContainer.setLoadMoreHandler(new OrderListLoadMoreHandler(this));
        refreshLayout.addPtrUIHandler(new OrderListRefreshListener(this));

        orders = new ArrayList<>();
        orderAdapter = new OrderListAdapter(getActivity(), orders, orderType);
        listView.setAdapter(orderAdapter);
        loadData();
    }

    final void loadData() {
        // A task that exists and is not cancelled blocks a new load, so repeated calls during a
        // load start nothing.
        if (!CommonUtils.isNullOrCancelled(loadTask)) {
            return;
        }

        loadTask = new OrderListLoadTask(OrderListFragment.this);
        loadTask.execute();
    }

    @Override public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and this check keeps the fragment from
        // registering twice.
        if (!RxBus.getDefault().isRegistered(this))
            RxBus.getDefault().register(this);
    }

    @Override public void onPause() {
        super.onPause();
    }

    @BusReceiver
    public void onEventMainThread(RefreshEvent event) {
        // Only type 1 is handled. An orderType of -1 keeps the current filter, and any other value
        // replaces it; for example, orderType 2 switches the filter to 2 before the list is
        // cleared.
        if (event.type.intValue() == 1) {
            if (event.orderType.intValue() != -1)
                orderType = event.orderType;
            // Clearing and notifying first removes stale rows before page 1 is loaded again.
            orders.clear();
            orderAdapter.notifyDataSetChanged();
            page = 1;
            refreshLayout.autoRefresh();
            loadData();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // A running load is cancelled with interruption, and the bus registration from onResume is
        // released here rather than in onPause.
        if (CommonUtils.isRunning(loadTask)) {
            loadTask.cancel(true);
        }
        if (RxBus.getDefault().isRegistered(this))
            RxBus.getDefault().unregister(this);
    }
}
