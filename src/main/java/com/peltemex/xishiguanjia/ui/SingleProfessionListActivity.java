/*
 * Lists the users of one profession, received as the "professionBean" extra, in a pull-to-refresh
 * list with load-more paging and a dropdown holding two menus, one for a city filter and one for a
 * sort order. Menu choices land in categoryFilter and sortType through selectCategory and
 * selectSortType. pageIndex, totalPages, userList and these methods are package-private, so the
 * listener and task classes that receive this activity can reach them. loadData starts one
 * ProfessionListLoadTask at a time, and onDestroy cancels that task if it is still pending.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter2.UserAdapter;
import com.peltemex.xishiguanjia.bean.ProfessionBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.dropdownmenu.DropDownMenu;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供筛选和排序
 */

public class SingleProfessionListActivity extends AbstractBaseActivity implements TitleBarClickListener {

    EmptyViewHelper pageAdapter;
    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    ListView listView;
    UserAdapter userAdapter;
    /**
     * The backing list, passed to userAdapter as this same instance.
     */
    List<UserBean> userList = new ArrayList<>();
    private ProfessionListLoadTask loadTask;

    /**
     * 标题
     */
    private CommonTitleBarView titleBar;
    /**
     * 菜单项
     */
    private DropDownMenu dropDownMenu;

    public static void start(Activity activity, ProfessionBean professionBean) {
        Intent intent = new Intent(activity, SingleProfessionListActivity.class);
        // The bean travels as a Serializable extra under "professionBean", the key that initData
        // reads back.
        intent.putExtra("professionBean", professionBean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.profession_titlebar);
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropdown_menu);
        // Two menus, matching the two string arrays that initData passes to setMenuItems.
        dropDownMenu.setMenuCount(2);
        dropDownMenu.setShowCount(8);
        dropDownMenu.setShowCheck(true);
        int textColor = getResources().getColor(R.color.menu_text_color);
        dropDownMenu.setMenuTitleTextSize(12);
        dropDownMenu.setMenuTitleTextColor(textColor);
        dropDownMenu.setMenuPressedTitleTextColor(getResources().getColor(R.color.basic));
        dropDownMenu.setMenuListTextSize(12);
        dropDownMenu.setMenuListTextColor(textColor);
        dropDownMenu.setCheckIcon(R.drawable.ic_topic);
        dropDownMenu.setUpArrow(R.drawable.ic_arrow_up);
        dropDownMenu.setDownArrow(R.drawable.ic_arrow_down);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        listView = (ListView) findViewById(R.id.content_view);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.mLoadMoreListViewContainer);

        setupRefreshViews(refreshLayout, loadMoreContainer);

        pageAdapter = new EmptyViewHelper(this, listView);

        userAdapter = new UserAdapter(this, userList);

        listView.setAdapter(userAdapter);
    }

    @Override
    protected final void bindListeners() {
        // Each helper listener receives this activity.
        refreshLayout.setPtrHandler(new ProfessionListRefreshListener(this));
        loadMoreContainer.setLoadMoreHandler(new ProfessionListLoadMoreListener(this));
        refreshLayout.addPtrUIHandler(new ProfessionListUpdateHandler(this));
        listView.setOnItemClickListener(new ProfessionListItemClickListener(this));
        loadMoreContainer.setOnScrollListener(new LoadMoreScrollListener(this, false, true));

        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {

        // A missing extra leaves profession null and the title text unchanged, but loading still
        // goes ahead.
        profession = (ProfessionBean) getIntent().getSerializableExtra("professionBean");
        if (profession != null) {
            professionName = profession.getName();
            titleBar.setMiddleText(professionName);
        }
        List<String[]> fruitItems = new ArrayList<>();
        // selectCategory reads this same city_filter_options array, so its positions line up with
        // the first menu.
        fruitItems.add(getResources().getStringArray(R.array.city_filter_options));
        fruitItems.add(getResources().getStringArray(R.array.profession_sort_options));
        dropDownMenu.setMenuItems(fruitItems);
        dropDownMenu.setMenuSelectedListener(new ProfessionFilterListener(this));

        // The first page loads here, with the filter and sort fields still at their defaults.
        loadData();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.segment_profession_list;
    }

    int resetPageIndex() {
        // Sets the page back to 1 and returns the new value.
        pageIndex = 1;
        return pageIndex;
    }

    /**
     * 监听筛选项回调
     */
    void selectCategory(int position) {
        String[] categories = getResources().getStringArray(R.array.city_filter_options);
        // Position 0 clears the filter to null; any other position uses the option text itself, so
        // position 2 gives categories[2].
        if (position != 0) {
            categoryFilter = categories[position];
        } else {
            categoryFilter = null;
        }
    }

    /**
     * 监听排序回调
     */
    void selectSortType(int position) {
        // Menu positions map to sort codes out of order: 0 gives "0", 1 gives "2", 2 gives "1", 3
        // gives "4" and 4 gives "3"; any other position keeps the previous code.
        switch (position) {
            case 0:
                sortType = "0";
                break;
            case 1:
                sortType = "2";
                break;
            case 2:
                sortType = "1";
                break;
            case 3:
                sortType = "4";
                break;
            case 4:
                sortType = "3";
                break;
            default:
                break;
        }
    }

    /**
     * 特定种类
     */
    private ProfessionBean profession;
    String professionName = null;
    String categoryFilter = null;
    /**
     * The default sort code "0" is the same code that position 0 selects.
     */
    String sortType = "0";
    int pageIndex = 1;
    /**
     * Paging starts at page 1, with totalPages at Integer.MAX_VALUE.
     */
    int totalPages = Integer.MAX_VALUE;


    final void loadData() {
        // When isNullOrCancelled rejects the current task, the call does nothing; otherwise a new
        // task is created with this activity and a byte argument of 0.
        if (CommonUtils.isNullOrCancelled(loadTask)) {
            loadTask = new ProfessionListLoadTask(this, (byte) 0);
            loadTask.execute();
        }
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {
        // The right title button opens the search screen.
        SquareSearchActivity.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The task is cancelled with interruption, and only when isPending accepts it.
        if (CommonUtils.isPending(loadTask)) {
            loadTask.cancel(true);
        }
    }
}
