/*
 * Lists a team's transaction records in a pull-to-refresh, load-more list with a two-part
 * drop-down filter: order status and team member. initViews builds the menu and attaches
 * TeamOrderAdapter to the records list. initData fills the menu from a status string array plus
 * the member names passed in the launch intent, then loads. Menu choices come back through
 * setStatusFilter and setSelectedMember, which turn a menu position into the statusFilter and
 * selectedMember fields that the load task, given this activity, can read. loadRecords starts a
 * TransactionRecordsLoadTask unless one is held that is neither null nor cancelled.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter2.TeamOrderAdapter;
import com.peltemex.xishiguanjia.bean.TeanOrderInfoBean;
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

public class TeamTransactionRecordsActivity extends AbstractBaseActivity implements
		TitleBarClickListener {

	/************************************* view **********************************************/
	private CommonTitleBarView titleBar;
	// 菜单栏
	private DropDownMenu filterMenu;
	// 刷新
	PtrClassicFrameLayout refreshLayout;
	LoadMoreListViewContainer loadMoreContainer;
	ListView listView;
	EmptyViewHelper listHelper;

	/**************************************** data *****************************************/
	// 适配器
	TeamOrderAdapter recordAdapter;
	List<TeanOrderInfoBean> records = new ArrayList<TeanOrderInfoBean>();

	/**************************************** task ****************************************/
	// 加载列表
	private TransactionRecordsLoadTask recordTask;

	/**************************************** 进入参数 ***************************************/
	// 状态
	int statusFilter = 1;
	// 团队成员
	String[] memberNames = new String[0];
	// 选择的成员
	String selectedMember = null;
	/**
	 * Paging state; pageNum starts at 1 and totalPages at Integer.MAX_VALUE before any load.
	 */
	int pageNum = 1;
	int totalPages = Integer.MAX_VALUE;

	/** 按菜单位置设置状态筛选 */
	void setStatusFilter(int position) {
		// Menu position 0 maps to status 1 and position 1 to status 0; any other position leaves
		// statusFilter unchanged.
		switch (position) {
		case 0:
			statusFilter = 1;
			break;
		case 1:
			statusFilter = 0;
			break;
		default:
			break;
		}
	}

	/** 按菜单位置设置选择的成员，第一项不筛选 */
	void setSelectedMember(int position) {
		// Position 0 is the first member-menu entry and means no member filter. Any other position
		// indexes memberNames directly, so position 2 selects memberNames[2], because the menu
		// shows that same array.
		if (position != 0) {
			selectedMember = memberNames[position];
		} else {
			selectedMember = null;
		}
	}
	
	/** 启动会话 
	 * @param context     上下文
	 * @param teamId      团队ID
	 * @param memberNames 团队用户名
	 * */
	public static void start(Activity context, Long teamId, String[] memberNames) {
		Intent intent = new Intent(context, TeamTransactionRecordsActivity.class);
		// Two extras are set, "teamId" and the member name array under "teamMember", and initData
		// reads the array back.
		intent.putExtra("teamId", teamId);
		intent.putExtra("teamMember", memberNames);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.main_in_from_right, R.anim.main_out_from_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/** 初始化控件 */
	@Override
	protected final void initViews() {
		titleBar = (CommonTitleBarView) findViewById(R.id.team_trans_records_titlebar);
		titleBar.setMiddleText(getString(R.string.transaction_records));
		filterMenu = (DropDownMenu) findViewById(R.id.team_trans_records_filter);
		filterMenu.setMenuBackColor(getResources().getColor(R.color.common_dropdown_menu_bg));
		// Two menu sections, matching the two arrays that initData adds.
		filterMenu.setMenuCount(2);
		filterMenu.setShowCount(5);
		filterMenu.setShowCheck(true);
		int menuTextColor = getResources().getColor(R.color.common_dropdown_menu_text);
		filterMenu.setMenuTitleTextSize(12);
		filterMenu.setMenuTitleTextColor(menuTextColor);
		filterMenu.setMenuPressedTitleTextColor(getResources().getColor(R.color.common_bg_blue));
		filterMenu.setMenuListTextSize(12);
		filterMenu.setMenuListTextColor(menuTextColor);
		filterMenu.setUpArrow(R.drawable.xsx_drop_down_top_arrow);
		filterMenu.setDownArrow(R.drawable.xsx_drop_down_bottom_arrow);
		// 列表
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.common_refresh_list_view_layout);
		listView = (ListView) findViewById(R.id.common_refresh_list_view);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.common_refresh_load_more);
		setupRefreshViews(refreshLayout, loadMoreContainer);
		listHelper = new EmptyViewHelper(this, listView);
		// The adapter receives statusFilter's starting value of 1 at construction.
		recordAdapter = new TeamOrderAdapter(this, records, statusFilter);
		listView.setAdapter(recordAdapter);
	}

	/** 绑定事件 */
	@Override
	protected final void bindListeners() {
		refreshLayout.setPtrHandler(new TeamRecordsRefreshListener(this));
		loadMoreContainer.setLoadMoreHandler(new TransactionRecordsLoadMoreListener(this));
		refreshLayout.addPtrUIHandler(new TransactionRecordsRefreshHandler(this));
		listView.setOnItemClickListener(new TransactionRecordsItemClickListener(this));
        loadMoreContainer.setOnScrollListener(new LoadMoreScrollListener(this, false, true));
		titleBar.setViewClickListener(this);
	}

	/** 初始化数据 */
	@Override
	protected final void initData() {
		// 读取筛选菜单
		Intent intent = getIntent();
		// Replaces the empty default array with the names passed by start.
		memberNames = intent.getStringArrayExtra("teamMember");
		// 设置菜单数据
		List<String[]> menuData = new ArrayList<String[]>();
		// 第一段筛选数据
		String[] status = getResources().getStringArray(R.array.team_detail_team_order_status);
		menuData.add(status);
		// 第二段筛选数据
		menuData.add(memberNames);
		filterMenu.setMenuItems(menuData);
		// 设置菜单监听器
		filterMenu.setMenuSelectedListener(new TransactionRecordsDropdownListener(this));
		// The first load runs only after the menu is filled and its listener is set.
		loadRecords();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_team_transaction_records;
	}

	/********************************* 查询交易记录 **********************************/
	final void loadRecords() {
		// Skipped while the held task is neither null nor cancelled.
		if (CommonUtils.isNullOrCancelled(recordTask)) {
			recordTask = new TransactionRecordsLoadTask(this);
			recordTask.execute();
		}
	}

	/**************************** 标题栏监听 ****************************/
	@Override
	public final void onLeftClick() {
		finishActivity();
	}

	@Override
	public final void onRightClick() {
	}

	// ///////////////////////////////////////////////////////////////////////////
	// 生命周期
	// ///////////////////////////////////////////////////////////////////////////
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelled only when CommonUtils.isPending reports the task pending.
		if (CommonUtils.isPending(recordTask)) {
			recordTask.cancel(true);
		}
	}

}
