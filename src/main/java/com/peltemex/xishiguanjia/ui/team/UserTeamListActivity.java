/*
 * Lists a user's teams in a pull-to-refresh list with load-more, backed by rankList and
 * TeamRankAdapter. The user id and name come from the launching intent. loadData starts
 * TeamListLoadTask only for a positive id and otherwise shows the empty view. The activity
 * registers on RxBus in onResume and unregisters only in onDestroy, so refresh events of type 1 or
 * 4 also arrive while paused and restart loading from page 1. The write-team entry is shown and
 * clickable only when the id belongs to the current user.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter2.TeamRankAdapter;
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.event.RefreshEvent;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.swipeback.SwipeBackActivity;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class UserTeamListActivity extends SwipeBackActivity implements View.OnClickListener{

	private TeamListLoadTask loadTask;

	/** 列表 **/
	ListView listView;

	/** 刷新视图 **/
	PtrClassicFrameLayout refreshLayout;

	/** 加载更多 **/
	LoadMoreListViewContainer loadMoreContainer;

	/** 列表适配器  及 下拉适配器**/
	TeamRankAdapter teamAdapter;
	/**
	 * Shows the empty state over listView when loadData has no valid user id to load.
	 */
	com.widget.emptyview.EmptyViewHelper pullAdapter;

	/**
	 * Refresh events set page back to 1 before calling loadData; maxPage starts at
	 * Integer.MAX_VALUE.
	 */
	int page = 1;
	int maxPage = Integer.MAX_VALUE;

	Long userId;
	private String userName;

	/**
	 * The same list instance is given to TeamRankAdapter, so replacing it would detach the data
	 * from the adapter.
	 */
	List<TeamTopRankBean> rankList;

	private TextView titleView;
	private TextView subtitleView;

	private LinearLayout writeTeamLayout;

	/**
	 * 显示团队列表
	 * @param activity
	 * @param userId
     * @param userName
     */
	public static void start(Activity activity, Long userId, String userName) {
		Intent intent = new Intent(activity, UserTeamListActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("userName", userName);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.left_to_mid, R.anim.mid_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_team_list);
		getSupportActionBar().hide();
		initSwipeBack();
		titleView = (TextView) findViewById(R.id.tv_title);
		subtitleView = (TextView) findViewById(R.id.tv_subtitle);
		writeTeamLayout = (LinearLayout) findViewById(R.id.ll_write);
		subtitleView.setText(R.string.round_team_list);
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_refresh_layout);
		listView = (ListView) findViewById(R.id.pull_list);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadmore_layout);
		setupRefreshViews(refreshLayout, loadMoreContainer);
		pullAdapter = new com.widget.emptyview.EmptyViewHelper(this, listView);
		//添加事件
		refreshLayout.setPtrHandler(new PtrRefreshHandler(this));
		loadMoreContainer.setLoadMoreHandler(new TeamLoadMoreHandler(this));
		refreshLayout.addPtrUIHandler(new PtrStatusListener(this));
		listView.setOnItemClickListener(new TeamItemClickListener(this));

		// The write entry starts hidden and is revealed below only after the user check.
		writeTeamLayout.setVisibility(View.GONE);
		rankList = new ArrayList<>();

		Intent intent = getIntent();
		userId = intent.getLongExtra("userId",-1);
		userName = intent.getStringExtra("userName");

		// 当前用户才可以新建团队
		if(isCurrentUser(userId)){
			writeTeamLayout.setVisibility(View.VISIBLE);
			writeTeamLayout.setOnClickListener(this);
		}else{
			writeTeamLayout.setVisibility(View.GONE);
		}

		teamAdapter = new TeamRankAdapter(this,rankList);
		listView.setAdapter(teamAdapter);
		// A blank userName falls back to the R.string.me text in the title.
		titleView.setText(getString(R.string.title_genre_team,(StringUtils.isBlank(userName))? getString(R.string.me):userName));
        // loadData runs last, once userId is read and the adapter is attached.
        loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The isRegistered check keeps repeated resumes from registering the activity twice.
		if(!RxBus.getDefault().isRegistered(this)){
			RxBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A running load is cancelled so it does not continue after the activity is destroyed.
		if(CommonUtils.isRunning(loadTask)){
			loadTask.cancel(true);
		}
		if(RxBus.getDefault().isRegistered(this)){
			RxBus.getDefault().unregister(this);
		}
	}

	final void loadData() {
		// No request is sent without a positive userId, and userId is -1 when the extra is
		// missing. A new task is built only when CommonUtils.isNullOrCancelled allows it for the current
		// one.
		if(userId!=null && userId>0){
			if (CommonUtils.isNullOrCancelled(loadTask)) {
				loadTask = new TeamListLoadTask(this);
				loadTask.executeTask();
			}
		}else {
			pullAdapter.showEmpty();
		}
	}

	// 收到类型 1 或 4 的事件时从第一页重新加载
	@BusReceiver
	public void onEventMainThread(RefreshEvent event) {
		if (event != null) {
			// Both handled types do the same three things: start the refresh animation, reset page
			// to 1, and reload. Other types and null are ignored. loadData still starts nothing
			// while isNullOrCancelled rejects the current task.
			if (event.type == 1) {
				refreshLayout.autoRefresh();
				page = 1;
				loadData();
			} else if (event.type == 4) {
				refreshLayout.autoRefresh();
				page = 1;
				loadData();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is routed to finishWithExitAnimation and super is skipped, so the default back handling does
			// not also run.
			finishWithExitAnimation();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.ll_write:
				WriteTeamActivity.launch(this);
				break;
			default:
				break;
		}
	}

	public void back(View view) {
		finishWithExitAnimation();
	}
}
