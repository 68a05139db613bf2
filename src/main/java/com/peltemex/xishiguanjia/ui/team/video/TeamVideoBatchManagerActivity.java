/*
 * Lets a user pick team videos in batch and confirm adding them, reusing the album batch layout.
 * onCreate always starts VideoLoadTask. It takes teamId from the intent, or from the state saved
 * by onSaveInstanceState when the intent value is negative. groupByDate puts maps into rows of up
 * to four by the date in updateTime. add opens a confirm dialog wired to VideoAddConfirmListener
 * when selectedIds is non-empty. onDestroy cancels any running load and batch tasks and drops the
 * lists.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.VideoBatchAdapter;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonProgressDialogFragment;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 批量管理视频
 */
public class TeamVideoBatchManagerActivity extends BaseFragmentActivity {

	public List<String> selectedIds;

	Long teamId;

	RefreshListView listView;

	CommonProgressDialogFragment progressDialog;
	CommonProgressDialogFragment secondaryProgressDialog;

	VideoBatchAdapter adapter;
	VideoBatchTask batchTask;

	ArrayList<List<Map<String, Object>>> batchGroups;

	/**
	 * 拉取视频列表
	 */
	private VideoLoadTask loadTask;

	/**
	 * 按 updateTime 的日期(前10位)分组，同一日期每组最多4条
	 */
	List<List<Map<String, Object>>> groupByDate(List<Map<String, Object>> list) {
		// The grouping is keyed on updateTime. A null list gives null and an empty one an empty
		// result. Only consecutive items with the same first ten characters share a row, four at
		// most. Example: dates A,B,B,B,B,B give [A], [B,B,B,B], [B]. updateTime values shorter
		// than ten characters make substring throw.
		List<List<Map<String, Object>>> groups = null;
		if (list != null && list.size() >= 0) {
			groups = new ArrayList<List<Map<String, Object>>>();
			String lastDate = null;
			for (Map<String, Object> item : list) {
				String date = StringUtils.obj2String(item.get("updateTime")).substring(0, 10);
				if (TextUtils.isEmpty(lastDate)) {
					List<Map<String, Object>> group = new ArrayList<Map<String, Object>>();
					group.add(item);
					groups.add(group);
					lastDate = date;
					continue;
				}
				if (date.equalsIgnoreCase(lastDate)) {
					if (groups.get(groups.size() - 1).size() == 4) {
						List<Map<String, Object>> group = new ArrayList<Map<String, Object>>();
						group.add(item);
						groups.add(group);
					} else {
						groups.get(groups.size() - 1).add(item);
					}
				} else {
					List<Map<String, Object>> group = new ArrayList<Map<String, Object>>();
					group.add(item);
					groups.add(group);
				}
				lastDate = date;
			}
		}
		return groups;
	}

	public static void start(Activity aty, Long teamId) {
		Intent intent = new Intent(aty, TeamVideoBatchManagerActivity.class);
		intent.putExtra("teamId", teamId);
		// The caller gets the result back under request code 23.
		aty.startActivityForResult(intent, 23);
		aty.overridePendingTransition(R.anim.left_to_mid, R.anim.mid_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album_batch);

		listView = (RefreshListView) findViewById(R.id.listView);
		listView.setShowIndicator(false);
		batchGroups = new ArrayList<List<Map<String, Object>>>();
		selectedIds = new ArrayList<String>();

		teamId = this.getIntent().getLongExtra("teamId", -1);
		// A missing extra gives -1, so the saved value is used after recreation; getLong returns 0
		// when the key is absent.
		if ((teamId == null || teamId < 0) && savedInstanceState != null) {
			teamId = savedInstanceState.getLong("teamId");
		}

			// The load starts whatever value teamId ended up with, and only the activity is passed
			// in.
			if (CommonUtils.isNullOrCancelled(loadTask)) {
				loadTask = new VideoLoadTask(this);
				loadTask.executeTask();
			}

		setTitleText(this, getString(R.string.tips_normal, ""));
		setRightText(this, R.string.action_add);
	}

	/**
	 * 添加
	 *
	 * @param view
	 */
	public void add(View view) {
		// selectedIds is nulled in onDestroy, so a call after that shows the toast instead of
		// throwing.
		if (selectedIds == null || selectedIds.size() <= 0) {
			FileCache.showShortToast(this.getApplicationContext(), R.string.warn_no_selected_video);
		} else {
			VideoAddConfirmListener listener = new VideoAddConfirmListener(this);
			ConfirmDialog dialog = new ConfirmDialog(
					getString(R.string.confirm_move_video), listener);
			dialog.show(getSupportFragmentManager(), ConfirmDialog.class
					.getName());
		}
	}

	public void back(View view) {
		finishWithExitAnimation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (CommonUtils.isRunning(loadTask)) {
			loadTask.cancel(true);
		}
		loadTask = null;

		if (CommonUtils.isRunning(batchTask)) {
			batchTask.cancel(true);
		}
		batchTask = null;

		batchGroups = null;
		selectedIds = null;
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Every key returns false without reaching super, and only back does anything, through
			// finishWithExitAnimation.
			finishWithExitAnimation();
		}
		return false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// teamId is always set from getLongExtra in onCreate, so it holds a value to unbox here,
		// and onCreate reads it back under the same key.
		outState.putLong("teamId", teamId);
	}
}
