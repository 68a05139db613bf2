/*
 * Shows the users recommended for a written demand. initData reads profession, schedule and price
 * from the launch intent, binds an adapter whose first row is a header built from those values,
 * and starts LoadRecommendUsersTask, which replaces the list when the reply arrives. The
 * package-private fields are shared state read and written by the adapter, the load task and the
 * click listener.
 */
package com.peltemex.xishiguanjia.ui.demand;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.RecommendUserBean;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DemandWriteResultActivity extends AbstractBaseActivity {
	private PtrClassicFrameLayout ptrFrame;
	private ListView listView;

	@Override protected final int getLayoutId() {
		return R.layout.activity_demand_write_result;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	private CommonTitleBarView titleBar;
	private LinearLayout headerView;

	@Override protected final void initViews() {
		this.titleBar = (CommonTitleBarView) findViewById(R.id.ctbv);
		// The listener's right button posts a close event and finishes this screen.
		titleBar.setViewClickListener(new DemandTitleBarListener(this));

		headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_demand_recommend_item_header, null);
		headerView.findViewById(R.id.text_demand_title);
		headerView.findViewById(R.id.text_work_schedule);
		headerView.findViewById(R.id.text_schedule_price);

		ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
		// Configures the pull-to-refresh frame; setLoadingMinTime takes milliseconds, so a refresh
		// indicator would stay at least one second, though PullRefreshHandler never allows one to
		// begin.
		ptrFrame.setKeepHeaderWhenRefresh(true);
		ptrFrame.setLastUpdateTimeRelateObject(this);
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.disableWhenHorizontalMove(true);
		ptrFrame.setPullToRefresh(true);

		listView = (ListView) findViewById(R.id.list_result);
	}

	@Override protected final void bindListeners() {
		ptrFrame.setPtrHandler(new PullRefreshHandler(this));

		listView.setOnItemClickListener(new RecommendUserClickListener(this));
	}

	/**
	 * Read by RecommendUserAdapter to fill the header row and by LoadRecommendUsersTask as request
	 * parameters.
	 */
	String profession;
	String schedule;
	String price;

	/**
	 * Replaced by the load task with the fetched list; RecommendUserClickListener indexes into it,
	 * so it must stay the same list the adapter shows.
	 */
	List<RecommendUserBean> recommendUsers;
	RecommendUserAdapter adapter;

	@Override protected final void initData() {
		Intent intent = getIntent();
		// Missing extras yield null, which the header shows as an empty string.
		profession = intent.getStringExtra("profession");
		schedule = intent.getStringExtra("schedule");
		price = intent.getStringExtra("price");

		// Starting with an empty list makes the adapter report one row, the header alone, until
		// data arrives.
		recommendUsers = new ArrayList<RecommendUserBean>();
		adapter = new RecommendUserAdapter(this, this, recommendUsers);
		listView.setAdapter(adapter);

		// This dialog is closed by LoadRecommendUsersTask.onPostExecute whether or not the load
		// succeeds.
		com.peltemex.xishiguanjia.tip.help.CommonUtils.showLoading(DemandWriteResultActivity.this, "", true);

		// A new task is created and started only when isNullOrCancelled returns true for the
		// current task field.
		if (CommonUtils.isNullOrCancelled(loadTask)) {
			loadTask = new LoadRecommendUsersTask(this, (byte) 0);
			loadTask.execute();
		}
	}

	private LoadRecommendUsersTask loadTask;

	@Override protected void onDestroy() {
		super.onDestroy();

		// A task still pending when the screen is destroyed is cancelled with interruption
		// allowed.
		if (CommonUtils.isPending(loadTask)) {
			loadTask.cancel(true);
		}
	}
}
