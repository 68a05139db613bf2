/*
 * Lists one user's assembles in a pull-to-refresh list with load-more paging. When the listed user
 * is the logged-in one, it adds a create action in the title bar and a delete context menu.
 * initViews finds the views and the empty-state helper. bindListeners wires refresh, load-more,
 * item clicks and the title bar. initData reads the user from the intent, attaches the adapter to
 * the assembles list and starts LoadAssembleListTask. The listener and task classes it creates
 * each receive this activity, and a type 0 change event on RxBus resets to page 1 and reloads.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltemex.xishiguanjia.utils.StringUtils;
import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.member.assemble.AssembleListAdapter;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.event.AssembleChangeEvent;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class AssembleListActivity extends AbstractBaseActivity implements TitleBarClickListener {

	CommonTitleBarView titleBarView;
    PtrClassicFrameLayout refreshLayout;
	ListView listView;
	LoadMoreListViewContainer loadMoreContainer;

	EmptyViewHelper emptyHelper;
	/**
	 * This is the paging position; a type 0 change event sets it back to 1 before reloading.
	 */
	int page = 1;
	int pageCount = Integer.MAX_VALUE;
	Long userId = null;
	private String userName = null;
	AssembleListAdapter adapter;
	DeleteAssembleTask listTask;
	Handler handler = null;
	Runnable runnable = null;
	
	/**
	 * This list is passed to the adapter in initData. The context menu indexes into it by
	 * position, and removeAssembleById edits it.
	 */
	List<AssembleBean> assembles;
	private LoadAssembleListTask loadTask;

	/**
	 * 从列表中移除指定id的套餐
	 */
	static void removeAssembleById(AssembleListActivity activity, Long assembleId) {
		// Removes only the first bean with a matching id and then breaks at once, since continuing
		// a for-each after remove would throw ConcurrentModificationException. assembleId and
		// every bean id must be non-null because they are unboxed. The adapter is not notified
		// here.
		for (AssembleBean bean : activity.assembles) {
			if (assembleId.longValue() == bean.getId().longValue()) {
				activity.assembles.remove(bean);
				break;
			}
		}
	}

	/**
	 * Without a userName extra, the title stays the generic list title.
	 */
	public static void startForUser(Activity activity, Long userId) {
		Intent intent = new Intent(activity, AssembleListActivity.class);
		intent.putExtra("userId", userId);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * A non-blank userName switches the title to the per-user text in initData.
	 */
	public static void startForUserOrder(Activity activity, Long userId, String userName, String orderDate, String orderTimeType) {
		Intent intent = new Intent(activity, AssembleListActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("userName", userName);
		intent.putExtra("orderDate", orderDate);
		intent.putExtra("orderTimeType", orderTimeType);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		titleBarView = (CommonTitleBarView) findViewById(R.id.assemble_list_main_title_bar);
		titleBarView.setMiddleText(R.string.assemble_list_title);
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout_list);
        listView = (ListView) findViewById(R.id.listview);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_container);
        setupRefreshViews(refreshLayout, loadMoreContainer);
		emptyHelper = new EmptyViewHelper(this, listView);
        emptyHelper.setEmptyImage(R.drawable.ic_empty_assemble);
        emptyHelper.setEmptyText(getString(R.string.no_data_assemble));
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.assemble_list_main;
	}

	@Override
	protected final void bindListeners() {
		refreshLayout.setPtrHandler(new ListRefreshChecker(this));
		loadMoreContainer.setLoadMoreHandler(new ListLoadMoreListener(this));
		refreshLayout.addPtrUIHandler(new ListRefreshListener(this));
		
		listView.setOnItemClickListener(new ListItemClickListener(this));
		titleBarView.setViewClickListener(this);
	}

	@Override
	protected final void initData() {
		// userId falls back to -1 when the extra is missing, so it matches a logged-in id only if
		// that id is -1.
		userId = getIntent().getLongExtra("userId", -1L);
		userName = getIntent().getStringExtra("userName");
		// The && keeps getCurrentUserId from being unboxed when no one is logged in.
		if (BaseApplication.isLoggedIn() && userId.longValue() == BaseApplication.getCurrentUserId().longValue()) {
			titleBarView.setRightText(R.string.assemble_list_right_text);
		}
		if (StringUtils.isNotBlank(userName)) {
			titleBarView.setMiddleText(getString(R.string.assemble_list_title_other, userName));
		}
		// The context menu listener is attached only for the current user, and
		// onContextItemSelected relies on it.
		if (isCurrentUser(userId)) {
			listView.setOnCreateContextMenuListener(new ListContextMenuListener(this));
		}
		assembles = new ArrayList<AssembleBean>();
		adapter = new AssembleListAdapter(this, assembles);
        listView.setAdapter(adapter);
        // A task is created only when CommonUtils.isNullOrCancelled accepts the current one;
        // reloadData applies the same check.
        if (CommonUtils.isNullOrCancelled(loadTask)) {
        	loadTask = new LoadAssembleListTask(this);
        	loadTask.execute(new Long[]{userId});
        }
		if (isCurrentUser(userId)) {
			com.peltemex.xishiguanjia.tip.help.CommonUtils.runOnce("TOUR_PREFERENCE_ONCE_SELF_ASSEMBLE", new ListGuideCallback(this));
		}
	}
	
	final void reloadData() {
		if (CommonUtils.isNullOrCancelled(loadTask)) {
			loadTask = new LoadAssembleListTask(this);
        	loadTask.execute(new Long[]{userId});
        }
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int position = info.position;
		switch (item.getItemId()) {
		// Item 0 asks for confirmation first. DeleteConfirmListener receives the bean taken at the
		// position when the menu was used.
		case 0:
			final AssembleBean delBean = assembles.get(position);
			new ConfirmDialog(getString(R.string.assemble_list_menu_delete_text), 
					new DeleteConfirmListener(this, delBean))
					.show(getSupportFragmentManager(), ConfirmDialog.class.getName());
			break;
		}
		// The superclass result is returned even after item 0 has been handled.
		return super.onContextItemSelected(item);
	}

	@Override
	public final void onLeftClick() {
		finishActivity();
	}

	@Override
	public final void onRightClick() {
		// The right text that leads here is set only for the listed user's owner in initData.
		AssembleCreateActivity.startAssembleCreate(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The isRegistered guard keeps a single registration across resumes, and this class
		// removes it only in onDestroy.
		if (!RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (CommonUtils.isPending(loadTask)) {
			// A pending load is cancelled on destroy, and passing true allows it to be
			// interrupted.
			loadTask.cancel(true);
		}
		if (RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().unregister(this);
		}
		if (handler != null) {
			handler.removeCallbacks(runnable);
		}
	}

	@BusReceiver
	public void onEventMainThread(AssembleChangeEvent event) {
		// Type 0 resets page to 1, shows the refresh header and asks for a load. If a load is
		// still pending, reloadData starts nothing, but page has already been reset.
		if (event != null && event.type == 0) {
			page = 1;
			refreshLayout.autoRefresh();
			reloadData();
		}
	}
}
