/*
 * Shows a pull-to-refresh, load-more list of demand messages under a three-menu drop-down filter,
 * and reloads from page 1 when a city event arrives on RxBus. onActivityCreated wires the views to
 * listener and handler classes that each receive this fragment, fills the menus from three string
 * arrays, and starts the first list load plus a DemandOrderCountTask. The filter setters turn menu
 * positions into categoryFilter, subjectFilter and sortType, while page and maxPage track paging.
 * The fragment registers on RxBus in onCreate, and onDestroy unregisters it, cancels pending tasks
 * and closes the loading popup.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter2.TeamMessageAdapter;
import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.dropdownmenu.DropDownMenu;
import com.peltemex.xishiguanjia.event.CityChangeEvent;
import com.peltemex.xishiguanjia.event.CityChangedEvent;
import com.peltemex.xishiguanjia.handler.WeakHandler;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.tip.dialog.LoadingDialog;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class DemandFragmentV2 extends BaseFragment {

    CommonTitleBarView titleBar;
    PtrClassicFrameLayout ptrFrame;
    ListView listView;
    LoadMoreListViewContainer loadMoreContainer;
    LoadingDialog tipPopup;
    LinearLayout tourLayout;

    TeamMessageAdapter demandAdapter;
    EmptyViewHelper listHelper;
    private DemandListTask loadTask;
    private DemandOrderCountTask initTask;
    private DropDownMenu dropDownMenu;

    /**
     * Backing list for demandAdapter, which is built over this same reference in
     * onActivityCreated.
     */
    ArrayList<MessageBeanV2> demands = new ArrayList<>();

    /**
     * Page number for the next load; both city events set it back to 1 before reloading.
     */
    int page = 1;
    /**
     * Starts at Integer.MAX_VALUE, which puts no practical bound on paging until something lowers
     * it.
     */
    int maxPage = Integer.MAX_VALUE;

    String categoryFilter = null;
    String subjectFilter = null;
    /**
     * Server sort code; "0" is the value setSortType gives for menu position 0.
     */
    String sortType = "0";

    private Runnable pendingRunnable = null;

    WeakHandler<Activity> weakHandler = new DemandCountHandler(this, this);

    /**
     * A null id is stored as -1, so the bundle always holds a long under "userId".
     */
    public static DemandFragmentV2 newInstance(Long userId) {
        Bundle args = new Bundle();
        if (userId != null) {
            args.putLong("userId", userId);
        } else {
            args.putLong("userId", -1L);
        }

        DemandFragmentV2 fragment = new DemandFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The isRegistered check stops a repeated onCreate from registering this fragment twice;
     * onDestroy unregisters it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!RxBus.getDefault().isRegistered(this))
            RxBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_demand, container, false);
        return rootView;
    }

    /**
     * Runs after the activity exists because the title bar is looked up in the activity's layout,
     * not in this fragment's view. All views, listeners and the adapter are bound before any task
     * is started at the end.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        titleBar = (CommonTitleBarView) getActivity().findViewById(R.id.title_bar);
        titleBar.setViewClickListener(new DemandTitleBarListener(this));

        ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.pull_refresh_container);
        listView = (ListView) view.findViewById(R.id.demand_list);
        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.loadmore_container);
        setupRefreshViews(ptrFrame, loadMoreContainer);

        listHelper = new EmptyViewHelper(getActivity(), listView);
        listView.setOnItemClickListener(new DemandItemClickListener(this));
        ptrFrame.setPtrHandler(new DemandRefreshListener(this));
        loadMoreContainer.setLoadMoreHandler(new DemandLoadMoreListener(this));
        ptrFrame.addPtrUIHandler(new DemandRefreshHandler(this));

        // init filter
        dropDownMenu = (DropDownMenu) view.findViewById(R.id.decode_menu_panel);
        // Three menus, one for each string array added to popupViews below, in the same order:
        // sort, category, custom order type.
        dropDownMenu.setMenuCount(3);
        dropDownMenu.setShowCount(24);
        dropDownMenu.setShowCheck(true);
        int textColor = getResources().getColor(R.color.text_mid);
        dropDownMenu.setMenuTitleTextSize(12);
        dropDownMenu.setMenuTitleTextColor(textColor);
        dropDownMenu.setMenuListTextSize(12);
        dropDownMenu.setMenuListTextColor(textColor);
        dropDownMenu.setCheckIcon(R.drawable.ic_check_orange_trans);
        dropDownMenu.setUpArrow(R.drawable.arrow_red_up_5);
        dropDownMenu.setDownArrow(R.drawable.arrow_red_down_5);


        //init menu items
        List<String[]> popupViews = new ArrayList<>();
        popupViews.add(getResources().getStringArray(R.array.menu_demand_sort));
        popupViews.add(getResources().getStringArray(R.array.menu_demand_category));
        popupViews.add(getResources().getStringArray(R.array.menu_custom_order_type));
        dropDownMenu.setMenuItems(popupViews);
        dropDownMenu.setMenuSelectedListener(new DemandMenuListener(this));

        loadMoreContainer.setOnScrollListener(new LoadMoreScrollListener(this,
                false, true));

        tourLayout = (LinearLayout) view.findViewById(R.id.tour);
        // Uses the tip helper's CommonUtils rather than the utils CommonUtils imported above,
        // hence the full name.
        com.peltemex.xishiguanjia.tip.help.CommonUtils.runOnce("TOUR_PREFERENCE_ONCE_DEMAND_LIST",
                new DemandFilterTipCallback(this));


        demandAdapter = new TeamMessageAdapter(getActivity(), this, demands);
        listView.setAdapter(demandAdapter);
        // The count task gets the same guard as loadTask in loadDemands: a new
        // DemandOrderCountTask starts only when isNullOrCancelled holds for the previous one.
        loadDemands();
        if (CommonUtils.isNullOrCancelled(initTask)) {
            initTask = new DemandOrderCountTask(this);
            initTask.execute();
        }
    }

    final void setTipPopup(LoadingDialog tipPopup) {
        this.tipPopup = tipPopup;
    }

    final void setPage(int page) {
        this.page = page;
    }

    /**
     * Starts a DemandListTask only when CommonUtils.isNullOrCancelled holds for the current one;
     * otherwise the call does nothing, so onActivityCreated and both city events go through this
     * one guard.
     */
    final void loadDemands() {
        if (CommonUtils.isNullOrCancelled(loadTask)) {
            loadTask = new DemandListTask(this);
            loadTask.execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each task is cancelled only when CommonUtils.isPending reports it. Unregistering here pairs
     * with the registration in onCreate, so no more bus events reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (CommonUtils.isPending(loadTask)) {
            loadTask.cancel(true);
        }

        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }

        if (CommonUtils.isPending(initTask)) {
            initTask.cancel(true);
        }

        if (tipPopup != null && tipPopup.isPopupShowing()) {
            tipPopup.cancel();
        }

        if (weakHandler != null) {
            weakHandler.removeCallbacks(null);
        }
    }

    /**
     * Both city events run the same reset: page back to 1, the pull header shown through
     * autoRefresh, then loadDemands, which starts no task if isNullOrCancelled fails for loadTask.
     */
    @BusReceiver
    public void onEventMainThread(CityChangedEvent event) {
        if (event != null) {
            //从第一页重新加载
            page = 1;
            ptrFrame.autoRefresh();
            loadDemands();
        }
    }

    @BusReceiver
    public void onEventMainThread(CityChangeEvent event) {
        if (event != null) {
            //从第一页重新加载
            page = 1;
            ptrFrame.autoRefresh();
            loadDemands();
        }
    }

    // Position 0 of the first menu means no filter
    void setCategoryFilter(int position) {
        if (position == 0) {
            categoryFilter = null;
        } else {
            categoryFilter = getResources().getStringArray(R.array.menu_demand_sort)[position];
        }
    }

    // Position 0 of the second menu means no filter
    void setSubjectFilter(int position) {
        if (position == 0) {
            subjectFilter = null;
        } else {
            subjectFilter = getResources().getStringArray(R.array.menu_demand_category)[position];
        }
    }

    // Maps the menu position to the server's sort code; positions 5 and 6 are swapped
    void setSortType(int position) {
        // Example: position 5 sets "6" and position 6 sets "5"; positions 0 to 4 each map to their
        // own digit.
        switch (position) {
            case 0:
                sortType = "0";
                break;
            case 1:
                sortType = "1";
                break;
            case 2:
                sortType = "2";
                break;
            case 3:
                sortType = "3";
                break;
            case 4:
                sortType = "4";
                break;
            case 5:
                sortType = "6";
                break;
            case 6:
                sortType = "5";
                break;
            // Positions outside 0 to 6 leave the previous sortType in place.
            default:
                break;
        }
    }
}
