/*
 * Builds the square home screen. A list header holds an auto-scrolling banner, a profession grid
 * and three top-team slots, above a user list with pull-to-refresh and load-more.
 * onActivityCreated wires every view, hands this fragment to helper listener classes, and starts
 * four async tasks, each guarded so that only one instance runs at a time. Scrolling fades the
 * title bar in and swaps its icons, colours and search bar. Bus events handle city changes and the
 * message badge, and a city change clears the users and page before reloading. The fragment
 * registers on the bus in onCreate and unregisters in onDestroy.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.ProfessionAdapter;
import com.peltemex.xishiguanjia.adapter2.AdvertiseAdapter;
import com.peltemex.xishiguanjia.adapter2.UserAdapter;
import com.peltemex.xishiguanjia.bean.AdvertiseBean;
import com.peltemex.xishiguanjia.bean.ProfessionBean;
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.event.CityChangeEvent;
import com.peltemex.xishiguanjia.event.CityChangedEvent;
import com.peltemex.xishiguanjia.event.PageSwitchEvent;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.MainActivity;
import com.peltemex.xishiguanjia.ui.MessageActivity;
import com.peltemex.xishiguanjia.ui.SquareSearchActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.NoScrollGridView;
import com.peltemex.xishiguanjia.view.autoscrollviewpager.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class SquareFragmentV2 extends BaseFragment implements View.OnClickListener, ObservableScrollViewCallbacks {


    LinearLayout headerContainer;

    ProfessionAdapter professionAdapter;

    UserAdapter userAdapter;

    AdvertiseAdapter advertiseAdapter;

    EmptyViewHelper emptyHelper;
    /**
     * Backs the banner adapter, which is built over this list in onActivityCreated.
     */
    List<AdvertiseBean> advertises = new ArrayList<AdvertiseBean>();

    private List<ProfessionBean> professions = new ArrayList<ProfessionBean>();

    /**
     * Backs the user list adapter; city changes clear it in place so the adapter keeps the same
     * list.
     */
    List<UserBean> users = new ArrayList<UserBean>();

    /**
     * Each task field is only replaced inside its load method below, after checking that the
     * current task is null or cancelled, and onDestroy cancels it if still pending.
     */
    private TeamTopRankTask professionTask;

    private UserRankTask topRankTask;
    private ProfessionLoadTask advertiseTask;
    private TopAdvertiseTask userTask;

    LoadMoreListViewContainer loadMoreContainer;

    /**
     * Reset to 1 whenever the city changes; package-visible, like setPage, for the helper classes
     * in this package.
     */
    int page = 1;
    int totalPages = Integer.MAX_VALUE;

    AutoScrollViewPager bannerPager;

    PtrClassicFrameLayout ptrFrame;

    ObservableListView listView;

    private View titleDivider;

    private RelativeLayout headerView;

    private RelativeLayout searchBanner;

    private RelativeLayout titleBackground;

    /**
     * The three header slots that showTeamTopRanks fills in list order.
     */
    ImageView teamImage1,teamImage2,teamImage3;

    TextView teamName1,teamName2,teamName3;

    private NoScrollGridView professionGrid;

    private CirclePageIndicator bannerIndicator;

    /**
     * Scroll distance in pixels, equal to the title height, over which the title bar goes from
     * transparent to opaque.
     */
    private int scrollThreshold;

    RelativeLayout titleContainer;

    private TextView cityText;
    private TextView titleText;
    private TextView messageBadge;
    private LinearLayout collapsedSearchBar;
    private LinearLayout expandedSearchBar;
    private LinearLayout locationButton;
    private LinearLayout messageButton;
    private ImageView leftIcon;
    private ImageView rightIcon;

    // Fills the three team slots of the header with the first ranked teams
    void showTeamTopRanks(List list) {
        // Each slot is filled only if the list reaches it. Slots the list does not reach are reset
        // to the default image with no name and no link.
        if (list.size() > 0) {
            // Each element must be a TeamTopRankBean, because the raw list is cast per slot; only
            // the first big image of each team is shown.
            TeamTopRankBean bean = (TeamTopRankBean) list.get(0);
            if (bean.getImgbigList() != null && bean.getImgbigList().size() > 0) {
                com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageFragment(this, teamImage1, bean.getImgbigList().get(0), R.drawable.team_default);
            } else {
                teamImage1.setImageResource(R.drawable.team_default);
            }
            teamName1.setText(bean.getTeamName());
            // Each slot gets its own listener class, built with the team shown in that slot.
            teamImage1.setOnClickListener(new SquareTeamRankDetailClickListener(this, bean));
        } else {
            teamImage1.setImageResource(R.drawable.team_default);
            teamName1.setText("");
            teamImage1.setOnClickListener(null);
        }
        if (list.size() >= 2) {
            TeamTopRankBean bean = (TeamTopRankBean) list.get(1);
            if (bean.getImgbigList() != null && bean.getImgbigList().size() > 0) {
                com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageFragment(this, teamImage2, bean.getImgbigList().get(0), R.drawable.team_default);
            } else {
                teamImage2.setImageResource(R.drawable.team_default);
            }
            teamImage2.setOnClickListener(new SquareTeamRankEntryClickListener(this, bean));
            teamName2.setText(bean.getTeamName());
        } else {
            teamImage2.setImageResource(R.drawable.team_default);
            teamName2.setText("");
            teamImage2.setOnClickListener(null);
        }
        if (list.size() >= 3) {
            TeamTopRankBean bean = (TeamTopRankBean) list.get(2);
            if (bean.getImgbigList() != null && bean.getImgbigList().size() > 0) {
                com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageFragment(this, teamImage3, bean.getImgbigList().get(0), R.drawable.team_default);
            } else {
                teamImage3.setImageResource(R.drawable.team_default);
            }
            teamName3.setText(bean.getTeamName());
            teamImage3.setOnClickListener(new SquareTeamRankItemClickListener(this, bean));
        } else {
            teamImage3.setImageResource(R.drawable.team_default);
            teamName3.setText("");
            teamImage3.setOnClickListener(null);
        }
    }

    final void setPage(int page) {
        this.page = page;
    }

    public static SquareFragmentV2 newInstance() {
        return new SquareFragmentV2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // Registered here instead of in onResume, so bus events reach the fragment for its whole
        // life until onDestroy.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable
                             ViewGroup container,
                             @Nullable
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_v2, container, false);
        // A location request starts with each view creation; the city shown in the title is read
        // later in onActivityCreated.
        BaseApplication.getInstance().requestLocation();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header is inflated with no parent because the list adds it itself below.
        headerView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_square_header_v2, null);
        headerView.findViewById(R.id.header_border);
        bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.autoscroll);
        bannerIndicator = (CirclePageIndicator) headerView.findViewById(R.id.indicator);

        searchBanner = (RelativeLayout) headerView.findViewById(R.id.search_banner);
        teamImage1 = (ImageView) headerView.findViewById(R.id.team_image_1);
        teamName1 = (TextView) headerView.findViewById(R.id.team_name_1);
        teamImage2 = (ImageView) headerView.findViewById(R.id.team_image_2);
        teamName2 = (TextView) headerView.findViewById(R.id.team_name_2);
        teamImage3 = (ImageView) headerView.findViewById(R.id.team_image_3);
        teamName3 = (TextView) headerView.findViewById(R.id.team_name_3);
        headerContainer = (LinearLayout) headerView.findViewById(R.id.header);
        professionAdapter = new ProfessionAdapter(getActivity(), professions, false);
        professionGrid = (NoScrollGridView) headerView.findViewById(R.id.gv_profession);
        professionGrid.setAdapter(professionAdapter);
        advertiseAdapter = new AdvertiseAdapter(getActivity(), advertises);
        // Infinite looping is off, so the banner stops at its real first and last pages.
        advertiseAdapter.setInfiniteLoop(false);
        bannerPager.setAdapter(advertiseAdapter);
        bannerIndicator.setViewPager(bannerPager);
        // The banner advances every 4000 ms until onPause stops it.
        bannerPager.setInterval(4000);
        bannerPager.startAutoScroll();

        searchBanner.setOnClickListener(new SquareTeamRankClickListener(this));

        View view = getView();

        titleContainer = (RelativeLayout) view.findViewById(R.id.title_container);
        titleDivider = view.findViewById(R.id.title_divider);
        titleBackground = (RelativeLayout) view.findViewById(R.id.title_layout);

        // setBackground only exists from API 16 (Jelly Bean), so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            titleBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.header_bg_default));
        } else {
            titleBackground.setBackground(getResources().getDrawable(R.drawable.header_bg_default));
        }
        collapsedSearchBar = (LinearLayout) view.findViewById(R.id.search_bar);
        expandedSearchBar = (LinearLayout) view.findViewById(R.id.search_bar_expanded);
        locationButton = (LinearLayout) view.findViewById(R.id.location);
        messageButton = (LinearLayout) view.findViewById(R.id.message);
        cityText = (TextView) view.findViewById(R.id.city_text);
        titleText = (TextView) view.findViewById(R.id.title_text);
        cityText.setText(BaseApplication.getInstance().getCity2());
        messageBadge = (TextView) view.findViewById(R.id.message_badge);
        leftIcon = (ImageView) view.findViewById(R.id.left_icon);
        rightIcon = (ImageView) view.findViewById(R.id.right_icon);
        locationButton.setVisibility(View.VISIBLE);
        messageButton.setVisibility(View.VISIBLE);
        collapsedSearchBar.setVisibility(View.VISIBLE);

        ptrFrame = (PtrClassicFrameLayout) getView().findViewById(R.id.ptr_frame);
        ptrFrame.setKeepHeaderWhenRefresh(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.disableWhenHorizontalMove(true);

        listView = (ObservableListView) getView().findViewById(R.id.square_list);

        // The header is added before setAdapter, which older ListView versions require. Passing
        // false for isSelectable keeps taps on the header out of the item click listener.
        listView.addHeaderView(headerView, null, false);

        listView.setScrollViewCallbacks(this);

        // The title container starts fully transparent, matching alpha 0 at scroll position 0 in
        // onScrollChanged.
        titleContainer.setBackgroundColor(com.peltemex.xishiguanjia.tip.help.CommonUtils.colorWithAlpha(0, getResources().getColor(R.color.square_title_start)));
        scrollThreshold = getResources().getDimensionPixelSize(R.dimen.square_title_height);
        view.getTranslationY();

        userAdapter = new UserAdapter(getActivity(), users);
        listView.setAdapter(userAdapter);

        listView.setOnItemClickListener(new SquareItemClickListener(this));

        emptyHelper = new EmptyViewHelper(getActivity(), listView);
        loadMoreContainer = (LoadMoreListViewContainer) getView().findViewById(R.id.loadmore_container);
        loadMoreContainer.useDefaultHeader();

        ptrFrame.setPtrHandler(new SquarePtrHandler(this));
        loadMoreContainer.setLoadMoreHandler(new SquareLoadMoreListener(this));
        ptrFrame.addPtrUIHandler(new SquareAnimatedPtrHandler(this));

        // The scroll listener goes on the load-more container, not the list, whose scroll
        // callbacks belong to this fragment.
        loadMoreContainer.setOnScrollListener(new LoadMoreScrollListener(this, false, true));
        locationButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        collapsedSearchBar.setOnClickListener(this);
        expandedSearchBar.setOnClickListener(this);
        // All four loads start together and do not depend on one another's order.
        loadTopRanks();
        loadUsers();
        loadProfessions();
        loadAdvertises();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request and result code pair is handled; anything else returns without reading
        // data.
        if (resultCode == 243 && requestCode == 145) {
            String city = data.getStringExtra("city");
            BaseApplication.getInstance().setCity(city);
            cityText.setText(city);
            // The list is cleared and page reset before reloading, so users from the old city
            // never mix with the new results. The professions and banner are not reloaded.
            users.clear();
            userAdapter.notifyDataSetChanged();
            page = 1;
            loadTopRanks();
            loadUsers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops while paused. onStart and onResume both restart it, so calling
        // startAutoScroll again must be harmless.
        bannerPager.stopAutoScroll();
    }

    @Override
    public void onStart() {
        super.onStart();
        bannerPager.startAutoScroll();
    }

    /**
     * loadTopRanks, loadUsers, loadProfessions and loadAdvertises follow the same pattern: a new
     * task runs only when the field's previous task is null or cancelled, so repeated calls during
     * a load do nothing.
     */
    final void loadTopRanks() {
        if (CommonUtils.isNullOrCancelled(topRankTask)) {
            topRankTask = new UserRankTask(this);
            topRankTask.execute(new Void[0]);
        }
    }

    final void loadUsers() {
        if (CommonUtils.isNullOrCancelled(userTask)) {
            userTask = new TopAdvertiseTask(this);
            userTask.execute(new Void[0]);
        }
    }

    final void loadProfessions() {
        if (CommonUtils.isNullOrCancelled(professionTask)) {
            professionTask = new TeamTopRankTask(this);
            professionTask.execute(new Void[0]);
        }
    }

    final void loadAdvertises() {
        if (CommonUtils.isNullOrCancelled(advertiseTask)) {
            advertiseTask = new ProfessionLoadTask(this);
            advertiseTask.execute(new Void[0]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerPager.startAutoScroll();
    }

    @Override
    public void onDestroy() {
        // Each task still pending is cancelled with interruption, so none of them outlives the
        // fragment.
        super.onDestroy();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        if (CommonUtils.isPending(topRankTask)) {
            topRankTask.cancel(true);
        }
        if (CommonUtils.isPending(userTask)) {
            userTask.cancel(true);
        }
        if (CommonUtils.isPending(professionTask)) {
            professionTask.cancel(true);
        }
        if (CommonUtils.isPending(advertiseTask)) {
            advertiseTask.cancel(true);
        }
    }

    @BusReceiver
    public void onEventMainThread(CityChangeEvent event) {
        // The city is copied into a final local so the confirm listener gets the value from this
        // event.
        final String city = event.city;
        ConfirmDialog dialog = new ConfirmDialog(getString(R.string.need_change_city, event.city), new SquareSwitchConfirmListener(this, city));
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, where a plain commit would throw IllegalStateException.
        getActivity().getSupportFragmentManager().beginTransaction().add(dialog, ConfirmDialog.class.getName()).commitAllowingStateLoss();
    }

    @BusReceiver
    public void onEventMainThread(CityChangedEvent event) {
        if (event != null) {
            String city = event.city;
            BaseApplication.getInstance().setCity(city);
            ((MainActivity)getActivity()).setTitleText(city);
            users.clear();
            userAdapter.notifyDataSetChanged();
            page = 1;
            // The pull-to-refresh header is shown and the two loads are also started directly; the
            // load methods' guards stop them from running twice.
            ptrFrame.autoRefresh();
            loadTopRanks();
            loadUsers();
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int baseColor = getResources().getColor(R.color.square_gradient_end);
        // fades the title bar in as the header scrolls out of view
        float alpha = 1 - (float) Math.max(0, scrollThreshold - scrollY) / scrollThreshold;
        int sdkVersion = android.os.Build.VERSION.SDK_INT;

        // Above 0.2 the title switches to white text and light icons with no background image; at
        // 0.2 or below it uses the normal text colour and the default header background.
        if (alpha > 0.2) {
            rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.search));
            leftIcon.setImageDrawable(getResources().getDrawable(R.drawable.city));
            cityText.setTextColor(getResources().getColor(R.color.white));
            titleText.setTextColor(getResources().getColor(R.color.white));
            if (sdkVersion < 16) {
                titleBackground.setBackgroundDrawable(null);
            } else {
                titleBackground.setBackground(null);
            }
        } else {
            rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.search_selected));
            leftIcon.setImageDrawable(getResources().getDrawable(R.drawable.location));
            cityText.setTextColor(getResources().getColor(R.color.text_normal));
            titleText.setTextColor(getResources().getColor(R.color.text_normal));
            titleDivider.setVisibility(View.GONE);
            if (sdkVersion < 16) {
                titleBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.header_bg_default));
            } else {
                titleBackground.setBackground(getResources().getDrawable(R.drawable.header_bg_default));
            }
        }
        // The expanded search bar and the divider appear only once the title is fully opaque, that
        // is once scrollY has reached the threshold.
        if (alpha >= 1) {
            expandedSearchBar.setVisibility(View.VISIBLE);
            collapsedSearchBar.setVisibility(View.GONE);
            titleDivider.setVisibility(View.VISIBLE);
        } else {
            titleDivider.setVisibility(View.GONE);
            expandedSearchBar.setVisibility(View.GONE);
            collapsedSearchBar.setVisibility(View.VISIBLE);
        }

        // The title colour is applied last, with the same alpha that chose the icon and search bar
        // states above.
        titleContainer.setBackgroundColor(com.peltemex.xishiguanjia.tip.help.CommonUtils.colorWithAlpha(alpha, baseColor));
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @BusReceiver
    public void onEventMainThread(PageSwitchEvent event) {
        // Only type 7 events change the badge; other event types are ignored.
        if (event != null && event.type == 7) {
            if (event.count > 0) {
                messageBadge.setVisibility(View.VISIBLE);
                // Counts above 99 are capped, so 150 shows "99+" and 5 shows "5".
                messageBadge.setText(event.count > 99 ? "99+" : event.count + "");
            } else {
                messageBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location:
                // This fragment is passed to the city chooser; onActivityResult reads the chosen
                // city under request code 145 and result code 243.
                CommonUtils.startCityChooseFromFragment(getActivity(), this, true);
                break;
            case R.id.message:
                // Opening messages requires a login; without one the logon screen opens instead.
                if (BaseApplication.isLoggedIn()) {
                    MessageActivity.start(getActivity());
                } else {
                    LogonActivity.start(getActivity());
                }
                break;
            // The collapsed and expanded search bars open the same search screen, so whichever one
            // is visible behaves the same.
            case R.id.search_bar:
                SquareSearchActivity.start(getActivity());
                break;
            case R.id.search_bar_expanded:
                SquareSearchActivity.start(getActivity());
                break;
        }
    }
}
