/*
 * Lets the logged-in user pick one of their video categories; callers start it for a result with
 * request code 22. The categories are listed in a RefreshListView whose refresh and item-click
 * listeners receive this activity. loadData starts VideoTypeChooseTask with the current user's id
 * and sets the title and the right-hand finish label.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.VideoTypeAdapter;
import com.peltemex.xishiguanjia.bean.VideoTypeBean;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonProgressDialogFragment;
import com.peltemex.xishiguanjia.view.RefreshListView;

import java.util.ArrayList;

public class VideoTypeChooseActivity extends BaseFragmentActivity {

	RefreshListView listView;
	VideoTypeAdapter adapter;
	ArrayList<VideoTypeBean> videoTypes;

	private VideoTypeChooseTask loadTask;
	CommonProgressDialogFragment progressDialog;

	public static void start(Activity act) {
		Intent intent = new Intent(act, VideoTypeChooseActivity.class);
		// Request code 22 lets the caller pick out this screen's result in onActivityResult.
		act.startActivityForResult(intent, 22);
		act.overridePendingTransition(R.anim.slide_in_from_right
				, R.anim.slide_zoomout);
	}

	public void add(View v) {
	}

	public void back(View v) {
		finishWithExitAnimation();
	}

	/**
	 * Loads the logged-in user's types, so BaseApplication.getCurrentUserId() must be non-null here. A
	 * new task starts only when the last one is idle.
	 */
	final void loadData() {
		// The task runs on the shared BaseAsyncTask executor and receives the user id as a string.
		if (CommonUtils.isNullOrCancelled(loadTask)) {
			loadTask = new VideoTypeChooseTask(this);
			loadTask.executeOnExecutor(BaseAsyncTask.executor
					, BaseApplication.getCurrentUserId().toString());
		}

		// The labels are set on every call, whether or not a new task started.
		setRightText(this, R.string.txt_finish);
		setTitleText(this, R.string.txt_video_type_selector_title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_type_manager);
		getSupportActionBar().hide();

		listView = (RefreshListView) findViewById(R.id.list_view);
		listView.setShowIndicator(false);
		listView.setOnRefreshListener(new VideoTypeRefreshListener2(this));
		listView.setOnItemClickListener(new VideoTypeItemClickListener2(this));

		// Runs after both listeners are attached to the list.
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The fields are only cleared here, not cancelled, so a task still running keeps going
		// after the screen is gone.
		loadTask = null;
		progressDialog = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithExitAnimation();
		}

		// Returns false for every key, reporting none as handled.
		return false;
	}
}
