/*
 * Lets a user pick albums in batch and confirm adding them. The activity is started for a result.
 * With a positive teamId it loads the team's album list through AlbumLoadTask; otherwise it shows
 * grouped rows passed in the "data" extra. Rows are lists of up to four album maps built by
 * groupByDate, and the shared batchGroups list backs AlbumBatchAdapter. add reads the public
 * selectedIds list and opens a confirm dialog wired to AlbumAddConfirmListener.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.AlbumBatchAdapter;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonProgressDialogFragment;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量管理专辑
 */
public class TeamAlbumBatchManagerActivity extends BaseFragmentActivity  {

	/**
	 * Starts empty in onCreate; add treats null or empty as nothing selected and only shows a
	 * toast.
	 */
	public List<String> selectedIds;

	Long teamId;
	RefreshListView listView;

	CommonProgressDialogFragment progressDialog;
	CommonProgressDialogFragment secondaryProgressDialog;

	AlbumBatchAdapter adapter;
	AlbumBatchTask batchTask;

	/**
	 * The same list instance is given to the adapter, so changes to it appear after
	 * notifyDataSetChanged.
	 */
	ArrayList<List<Map<String, Object>>> batchGroups;


	/**
	 * 拉取专辑列表
	 */
	private AlbumLoadTask loadTask;

	/**
	 * 按 createTime 的日期(前10位)分组，同一日期每组最多4条
	 */
	List<List<Map<String, Object>>> groupByDate(List<Map<String, Object>> list) {
		// A null list returns null and an empty list returns an empty result. Only consecutive
		// items are joined, so a date that reappears after another date starts a new row. Every
		// createTime needs at least ten characters or substring throws. Example: dates A,A,A,A,A,B
		// give rows [A,A,A,A], [A], [B].
		List<List<Map<String, Object>>> groups = null;
		if (list != null && list.size() >= 0) {
			groups = new ArrayList<List<Map<String, Object>>>();
			String lastDate = null;
			for (Map<String, Object> item : list) {
				String date = StringUtils.obj2String(item.get("createTime")).substring(0, 10);
				// lastDate is empty only before the first item, because each date taken is ten
				// characters long.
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
		Intent intent = new Intent(aty, TeamAlbumBatchManagerActivity.class);
		intent.putExtra("teamId", teamId);
		// The caller gets the result back under request code 100.
		aty.startActivityForResult(intent, 100);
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

		// getLongExtra yields -1 when the extra is missing, which takes the else branch.
		teamId = this.getIntent().getLongExtra("teamId", -1);
		Map<String, Object> values = new HashMap<String, Object>();
		if (teamId!=null && teamId > 0) {
			if (CommonUtils.isNullOrCancelled(loadTask)) {
				// The values map is empty here; the task receives the activity and that map.
				loadTask = new AlbumLoadTask(this,values);
				loadTask.executeTask();
			}
		} else {
			// This branch needs the "data" extra; without it addAll receives null and throws.
			ArrayList<List<Map<String, Object>>> batchGroups = (ArrayList<List<Map<String, Object>>>) getIntent()
					.getSerializableExtra("data");
			this.batchGroups.addAll(batchGroups);

			if (adapter == null) {
				adapter = new AlbumBatchAdapter(this, this.batchGroups);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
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
		if (selectedIds == null || selectedIds.size() <= 0) {
			FileCache.showShortToast(this.getApplicationContext(), R.string.warn_no_selected);
		} else {
			AlbumAddConfirmListener listener = new AlbumAddConfirmListener(
					this);
			ConfirmDialog dialog = new ConfirmDialog(
					getString(R.string.confirm_move), listener);
			dialog.show(getSupportFragmentManager(), ConfirmDialog.class
					.getName());
		}
	}

	/**
	 * 取消
	 *
	 * @param view
	 */
	public void back(View view) {
		finishWithExitAnimation();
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
}
