/*
 * Shows a paged, pull-to-refresh list of ranked teams. initViews finds the list and refresh views.
 * bindListeners attaches the refresh, load-more, item-click and title-bar handlers, each given
 * this activity, and creates the rankList data list. initData hands that list to TeamRankAdapter
 * before the first load. Loading goes through loadRankList, which starts a TeamRankLoadTask only
 * when none is held or the held one is cancelled, and bus events of type 1 or 4 restart from page
 * 1.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter2.TeamRankAdapter;
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.event.EventMessage;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class TeamRankListActivity extends AbstractBaseActivity implements TitleBarClickListener {

	/** 团队排行榜加载任务 */
	private TeamRankLoadTask rankTask;

	/** 主视图 */
	PtrClassicFrameLayout refreshLayout;
	LoadMoreListViewContainer loadMoreContainer;
	ListView listView;

	/** 标题栏 */
	private CommonTitleBarView titleBar;

	/**
	 * Paging state shared with the task and listeners, which are given this activity; pageNum
	 * starts at 1 and is reset to 1 on a bus refresh.
	 */
	int pageNum = 1;
	/**
	 * Starts at Integer.MAX_VALUE, so no page limit is known before a load.
	 */
	int totalPages = Integer.MAX_VALUE;

	/** 数据源 */
	List<TeamTopRankBean> rankList;

	/** 适配器 */
	TeamRankAdapter rankAdapter;

	EmptyViewHelper listHelper;

	/**
	 * 启动
	 * 
	 * @param context
	 */
	public static void start(Activity context) {
		Intent intent = new Intent(context, TeamRankListActivity.class);
		context.startActivity(intent);
		// The slide-in animation is applied to the caller right after startActivity.
		context.overridePendingTransition(R.anim.main_in_from_right, R.anim.main_out_from_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/** 初始化控件 */
	@Override
	protected final void initViews() {
		titleBar = (CommonTitleBarView) findViewById(R.id.team_rank_list_titlebar);
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.common_refresh_list_view_layout);
		listView = (ListView) findViewById(R.id.common_refresh_list_view);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.common_refresh_load_more);
		setupRefreshViews(refreshLayout, loadMoreContainer);
		listHelper = new EmptyViewHelper(this, listView);
	}

	/** 绑定事件 */
	@Override
	protected final void bindListeners() {
		refreshLayout.setPtrHandler(new TeamRankListRefreshListener(this));
		loadMoreContainer.setLoadMoreHandler(new TeamRankListLoadMoreListener(this));
		refreshLayout.addPtrUIHandler(new TeamRankListRefreshHandler(this));
		listView.setOnItemClickListener(new TeamRankListItemClickListener(this));
		titleBar.setViewClickListener(this);
		// The list is created here rather than in initData, so bindListeners must run before
		// initData, which passes it to the adapter.
		rankList = new ArrayList<TeamTopRankBean>();
        loadMoreContainer.setOnScrollListener(new LoadMoreScrollListener(this, false, true));
	}

	/** 初始化数据 */
	@Override
	protected final void initData() {
		rankAdapter = new TeamRankAdapter(this, rankList);
		listView.setAdapter(rankAdapter);
		titleBar.setMiddleText(R.string.team_topranks);
		// First page load, run after the adapter is attached.
		loadRankList();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_team_rank_list;
	}

	/********************************* 查询排行榜列表 **********************************/
	final void loadRankList() {
		// No second task starts while the held one is neither null nor cancelled, as reported by
		// CommonUtils.isNullOrCancelled.
		if (CommonUtils.isNullOrCancelled(rankTask)) {
			rankTask = new TeamRankLoadTask(this);
			rankTask.execute();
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
	protected void onResume() {
		super.onResume();
        // Guarded so repeated resumes register only once; registration lasts until onDestroy.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelled only when CommonUtils.isPending reports the task pending.
		if (CommonUtils.isPending(rankTask)) {
			rankTask.cancel(true);
		}
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
	}

    @BusReceiver
    public void onEventMainThread(EventMessage msg) {
        if (msg != null) {
            // Types 1 and 4 trigger a refresh: the layout is told to autoRefresh, pageNum goes
            // back to 1 and loadRankList runs, which starts nothing if a live task is already
            // held.
            if (msg.type == 4 || msg.type == 1) {
                refreshLayout.autoRefresh();
                pageNum = 1;
                loadRankList();
            }
        }
    }

}
