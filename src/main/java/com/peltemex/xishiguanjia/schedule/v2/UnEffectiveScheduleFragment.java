/*
 * Fragment listing a user's closed or finished schedules in a pinned-section list with
 * pull-to-refresh and load-more. newInstance stores the user id in the arguments;
 * onActivityCreated calls initViews, which wires the refresh, load-more and item listeners, reads
 * userId, attaches the adapter over schedules and starts the first load. Loading and deletion run
 * in LoadScheduleListTask and DeleteScheduleTask, each started only when no earlier instance
 * blocks it, and both are cancelled in onDestroy. From onResume until onDestroy it is registered
 * on RxBus and turns ScheduleDeleteEvents with sourceType 2 into a delete task.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.ScheduleAdapter;
import com.peltemex.xishiguanjia.event.ScheduleDeleteEvent;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.view.PinnedSectionListView;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyFragmentListener;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

/**
 * 失效日程，关闭,完结
 * 
 */
public class UnEffectiveScheduleFragment extends BaseFragment implements
		View.OnClickListener, LazyFragmentListener {

	/**
	 * 当前页码
	 */
	int pageIndex = 1;
	int pageOffset = 0;

	/**
	 * 日程列表
	 */
	List<ScheduleListItem> schedules = new ArrayList<ScheduleListItem>();

	HashSet<String> keys = new HashSet<String>();

	/**
	 * 当前用户编号
	 */
	Long userId;

	/**
	 * Dismissed when a matching delete event arrives, before the delete task starts.
	 */
	ScheduleDetailDialog detailDialog;

	PtrClassicFrameLayout refreshLayout;

	/**
	 * 日程列表
	 */
	PinnedSectionListView listView;
	/** 加载更多容器对象 */
	LoadMoreListViewContainer loadMoreContainer;

	/**
	 * 列表为空提示
	 */
	EmptyViewHelper sectionHelper;

	/* 日程数据处理的异步任务 */
	private LoadScheduleListTask loadTask;

	/**
	 * 日程删除异步任务
	 */
	DeleteScheduleTask saveTask;

	/**
	 * 日程项数据适配器
	 */
	ScheduleAdapter adapter;

	public UnEffectiveScheduleFragment() {
		super();
	}

	/**
	 * 从列表中移除指定编号的日程
	 */
	void removeSchedule(Long scheduleId) {
		// Uses an Iterator so rows can be removed while walking the list; rows of type 1 are
		// skipped without reading their entity, and every entry with a matching id is removed, not
		// only the first.
		if (schedules != null) {
			Iterator<ScheduleListItem> iterator = schedules.iterator();
			while (iterator.hasNext()) {
				ScheduleListItem item = iterator.next();
				if (item.type != 1) {
					ScheduleEntity schedule = item.entity;
					if (scheduleId.longValue() == schedule.getId().longValue()) {
						iterator.remove();
					}
				}
			}
		}
	}

	public static UnEffectiveScheduleFragment newInstance(Long userId) {
		UnEffectiveScheduleFragment f = new UnEffectiveScheduleFragment();
		Bundle args = new Bundle();
		// putLong stores the unboxed value; initViews reads it back with -1 as the default when
		// the key is missing.
		args.putLong("userId", userId);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_unfinished_list, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// getView() is already set here because onCreateView returned the inflated layout.
		initViews(getView());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The check is needed because onResume runs on each return to the fragment; unregistering
		// waits until onDestroy, so events still arrive while the fragment is paused or stopped.
		if (!RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().register(this);
		}
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Both tasks are cancelled with mayInterruptIfRunning true, but only while
		// CommonUtils.isPending reports them as pending.
		if (CommonUtils.isPending(loadTask)) {
			loadTask.cancel(true);
		}
		if (CommonUtils.isPending(saveTask)) {
			saveTask.cancel(true);
		}
		if (RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().unregister(this);
		}

	}

	/**
	 * 初始化视图
	 */
	private void initViews(View v) {
		// 刷新试图
		refreshLayout = (PtrClassicFrameLayout) v
				.findViewById(R.id.refresh_layout);
		// 列表
		listView = (PinnedSectionListView) v
				.findViewById(R.id.ptr_list_content);
		// 加载更多试图
		loadMoreContainer = (LoadMoreListViewContainer) v
				.findViewById(R.id.load_more_list_view_container);
		// 设置刷新试图的头部和脚部
		setupRefreshViews(refreshLayout, loadMoreContainer);
		// 设置空试图
		sectionHelper = new EmptyViewHelper(getActivity(), listView);
		// 设置刷新事件
		refreshLayout
				.setPtrHandler(new ScheduleRefreshListener((this)));
		// 加载更多事件
		loadMoreContainer
				.setLoadMoreHandler(new ScheduleLoadMoreListener((this)));
		// 刷新头部信息
		refreshLayout
				.addPtrUIHandler(new ScheduleRefreshHandler(
						this));
		// 单项点击事件
		listView.setOnItemClickListener(new ScheduleItemClickListener((this)));
		// 单项长按事件
		listView.setOnItemLongClickListener(new ScheduleItemLongClickListener(
				(this)));

		// 绑定数据
		userId = getArguments().getLong("userId", -1L);
		// The adapter wraps the same schedules list that removeSchedule edits in place.
		adapter = new ScheduleAdapter(getActivity(), schedules, true);
		listView.setAdapter(adapter);
		// Started after the adapter is attached, so loaded rows have a list to appear in.
		loadData();

	}

	/**
	 * 查询数据
	 */
	final void loadData() {
		// A new task starts only when CommonUtils.isNullOrCancelled(loadTask) holds; a call made
		// while a load is still under way does nothing.
		if (userId == null) {
			FileCache.showShortToast(getActivity().getApplicationContext(),
					R.string.schedule_noces);
		} else if (CommonUtils.isNullOrCancelled(loadTask)) {
			loadTask = new LoadScheduleListTask(this);
			loadTask.execute(new Long[0]);
		}
	}

	/**
	 * Handles only events with sourceType 2: the open detail dialog is dismissed, and a new
	 * ScheduleEntity carrying just the event's schedule id and user id goes to DeleteScheduleTask.
	 */
	@BusReceiver
	public void onEventMainThread(ScheduleDeleteEvent event) {
		if (event != null) {
			if (event.sourceType == 2) {
				if (detailDialog != null) {
					detailDialog.dismiss();
				}
				ScheduleEntity schedule = new ScheduleEntity();
				schedule.setId(event.scheduleId);
				schedule.setUserId(event.userId);
				// While an earlier delete is still running, this event is dropped rather than
				// queued.
				if (CommonUtils.isNullOrCancelled(saveTask)) {
					saveTask = new DeleteScheduleTask(
							this);
					saveTask.execute(new ScheduleEntity[]{schedule});
				}
			}
		}
	}

}
