/*
 * Shows search results in one pull-to-refresh, load-more list that switches between a personal
 * list and a team ranking. initData reads the criteria the search form put in the intent, fills a
 * two-menu drop-down for type and sort, and starts the personal load. Static helpers take the
 * activity as a parameter and change currentType, sortType and the page counters. Each list has
 * its own data list, adapter, page counter, total-page bound and load task. A load starts only
 * when no task of that kind is held running, and pending tasks are cancelled in onDestroy.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter2.TeamRankAdapter;
import com.peltemex.xishiguanjia.adapter2.UserAdapter;
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.dropdownmenu.DropDownMenu;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
import com.widget.emptyview.EmptyViewHelper;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SquareSearchResultActivityV2 extends AbstractBaseActivity implements TitleBarClickListener {
    private CommonTitleBarView titleBar;
    // 两个tab页面即一个listview
    ListView listView;

    LoadMoreListViewContainer loadMoreContainer;
    PtrClassicFrameLayout ptrFrame;
    EmptyViewHelper listHelper;
    /**
     * These two strings are the only values currentType takes; isPersonalType compares against
     * personalType ignoring case.
     */
    String personalType = "personal";
    String teamType = "team";

    /**
     * The adapters get these lists in initViews, so loaders fill these same instances.
     */
    List<UserBean> userList = new ArrayList<UserBean>();
    List<TeamTopRankBean> teamRankList = new ArrayList<TeamTopRankBean>();

    UserAdapter userAdapter;
    TeamRankAdapter teamAdapter;

    /**
     * Search criteria stay null until initData copies them from the intent.
     */
    String profession = null;
    String keyword = null;
    String price = null;
    /**
     * -1 means no date was chosen on the form.
     */
    Long searchDateMillis = -1L;

    // 选中的类型：标识哪个列表被选中
    String currentType = personalType;
    private DropDownMenu dropDownMenu;
    /**
     * Each task is held in a field so the loaders can skip a start while one is running and
     * onDestroy can cancel it.
     */
    private UserListLoadTask personalRankTask;
    TeamTopRankLoadTask teamRankTask;

    /**
     * The extra keys here must match the ones initData reads exactly; if either side differs, the
     * reader gets null or -1.
     */
    public static void startSearchResult(Activity context, Long searchDateMillis, String profession, String keyword,
                                         String price) {
        Intent intent = new Intent(context, SquareSearchResultActivityV2.class);
        intent.putExtra("searchDateMills", searchDateMillis);
        intent.putExtra("perfession", profession);
        intent.putExtra("key", keyword);
        intent.putExtra("price", price);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.act_square_search_result_v2_title);
        titleBar.setMiddleText(R.string.square_search_result_main_v32_middle_title);

        dropDownMenu = (DropDownMenu) findViewById(R.id.act_square_search_result_dropdownmenu);
        // Two menus must match the two arrays that initData passes to setMenuItems.
        dropDownMenu.setMenuCount(2);
        dropDownMenu.setShowCount(3);
        dropDownMenu.setShowCheck(true);
        int textColor = getResources().getColor(R.color.text_title_color_v2);
        dropDownMenu.setMenuTitleTextSize(12);
        dropDownMenu.setMenuTitleTextColor(textColor);
        dropDownMenu.setMenuListTextSize(12);
        dropDownMenu.setMenuListTextColor(textColor);
        dropDownMenu.setCheckIcon(R.drawable.ico_make);
        dropDownMenu.setUpArrow(R.drawable.ic_collapse_small_holo_light1);
        dropDownMenu.setDownArrow(R.drawable.schedule_arrow_icon);

        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.pull_to_refresh_frame);
        listView = (ListView) findViewById(R.id.square_search_result_list);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_container);

        // 1，设置loadmore的default与handler
        setupRefreshViews(ptrFrame, loadMoreContainer);
        listHelper = new EmptyViewHelper(this, listView);
        // 3,设置personal的all，给listview来设置此adapter
        userAdapter = new UserAdapter(this, userList);
        // The personal adapter goes on the list first because currentType starts as personal; the
        // team adapter is only built here.
        listView.setAdapter(userAdapter);

        teamAdapter = new TeamRankAdapter(this, teamRankList);
    }

    final void loadPersonalRank() {
        // Returns early unless CommonUtils.isNullOrCancelled reports the held task, so a running
        // personal load is not started twice.
        if (!CommonUtils.isNullOrCancelled(personalRankTask)) {
            return;
        }
        personalRankTask = new UserListLoadTask(this, (byte) 0);
        // The task gets an empty parameter array; the criteria are read from this activity's
        // fields.
        personalRankTask.execute(new Map[0]);
    }

    /**
     * The page argument is not used: personalPage is set to 1 and 1 is returned, whatever is
     * passed.
     */
    static int resetPersonalPage(SquareSearchResultActivityV2 activity, int page) {
        activity.personalPage = 1;
        return 1;
    }

    static boolean isPersonalType(SquareSearchResultActivityV2 activity) {
        return StringUtils.equalsIgnoreCase(activity.currentType, activity.personalType);
    }

    /**
     * Same as resetPersonalPage, but for teamPage.
     */
    static int resetTeamPage(SquareSearchResultActivityV2 activity, int page) {
        activity.teamPage = 1;
        return 1;
    }

    static void loadTeamRank(SquareSearchResultActivityV2 activity) {
        // The same guard as loadPersonalRank, written positively: a new team task is made only
        // when the held one is null or cancelled.
        if (CommonUtils.isNullOrCancelled(activity.teamRankTask)) {
            activity.teamRankTask = new TeamTopRankLoadTask(activity, (byte) 0);
            activity.teamRankTask.execute(new Map[0]);
        }
    }

    // 根据下拉菜单选中的位置切换个人/团队列表
    static void selectType(SquareSearchResultActivityV2 activity, int index) {
        // Index 0 picks personal and index 1 picks team; any other index leaves currentType as it
        // was.
        if (index == 0) {
            activity.currentType = activity.personalType;
        } else if (index == 1) {
            activity.currentType = activity.teamType;
        }
    }

    // 根据下拉菜单选中的位置设置排序方式
    static void selectSortType(SquareSearchResultActivityV2 activity, int index) {
        // Positions map to codes that are not in order: position 1 gives "2" and position 2 gives
        // "1". Any other position keeps the current sortType.
        switch (index) {
            case 0:
                activity.sortType = "0";
                break;
            case 1:
                activity.sortType = "2";
                break;
            case 2:
                activity.sortType = "1";
                break;
            default:
                break;
        }
    }

    @Override
    protected final void bindListeners() {
        // 设置刷新处理
        ptrFrame.setPtrHandler(new SquareSearchResultRefreshListener(this));
        // 加载更多
        loadMoreContainer.setLoadMoreHandler(new SquareSearchResultLoadMoreListener(this));
        // Besides the refresh handler, a UI handler gets this activity and follows the pull state.
        ptrFrame.addPtrUIHandler(new SquareSearchResultUpdateHandler(this));
        listView.setOnItemClickListener(new SquareSearchResultItemClickListener(this));
        loadMoreContainer.setOnScrollListener(new LoadMoreScrollListener(this, false, true));
        titleBar.setViewClickListener(this);

    }

    @Override
    protected final void initData() {
        // 设置查询的参数
        Intent intent = getIntent();
        // These keys are the same ones startSearchResult writes; a missing string comes back null
        // and a missing date comes back -1.
        profession = intent.getStringExtra("perfession");
        keyword = intent.getStringExtra("key");
        price = intent.getStringExtra("price");
        searchDateMillis = intent.getLongExtra("searchDateMills", -1L);
        List<View> contentViews = new ArrayList<View>();
        List<String[]> items = new ArrayList<String[]>();
        // The first array becomes the first menu and the second array the second menu, giving the
        // two menus set up in initViews.
        items.add(getResources().getStringArray(R.array.square_search_type));
        items.add(getResources().getStringArray(R.array.square_search_sort));

        dropDownMenu.setMenuItems(items);
        dropDownMenu.setMenuSelectedListener(new SquareSearchDropdownListener(this));

        // 默认是个人排行来展示个人排行结果
        loadPersonalRank();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.square_search_result_main_v2;
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {
        // The right title button opens a new, empty search form and closes the results, so the
        // criteria are entered again from scratch.
        SquareSearchActivity.start(this);
        finishActivity();
    }

    /**
     * Pages start at 1, and the total-page bounds start at Integer.MAX_VALUE, so no upper limit
     * applies until something lowers them.
     */
    int personalPage = 1;

    int personalTotalPages = Integer.MAX_VALUE;

    int teamPage = 1;
    int teamTotalPages = Integer.MAX_VALUE;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * "0" is the code that selectSortType gives for position 0, so the default sort matches the
     * first sort menu entry.
     */
    String sortType = "0";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A task that is still pending is cancelled when the screen is destroyed, for both the
        // personal and the team task.
        if (CommonUtils.isPending(personalRankTask)) {
            personalRankTask.cancel(true);
        }
        if (CommonUtils.isPending(teamRankTask)) {
            teamRankTask.cancel(true);
        }
    }

}
