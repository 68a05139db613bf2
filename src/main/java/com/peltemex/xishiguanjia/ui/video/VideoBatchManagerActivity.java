/*
 * Deletes videos of one category in bulk. With a videoTypeId extra it loads the videos through
 * VideoBatchLoadTask; without one it takes groups already built and passed in the intent, and
 * shows them through VideoBatchAdapter2. Ids to delete collect in selectedIds, and the right-hand
 * button opens a confirm dialog whose DeleteConfirmListener receives this activity. Callers start
 * it for a result with request code 23.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.VideoBatchAdapter2;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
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

public class VideoBatchManagerActivity extends BaseFragmentActivity {

	/**
	 * Same shape as groupByUpdateDate's output: runs of at most four videos sharing an update
	 * date.
	 */
	ArrayList<List<Map<String, Object>>> groupedBatch;
	/**
	 * Ids marked for deletion; public, so other classes can change it, and add checks that it is
	 * non-empty before confirming.
	 */
	public List<String> selectedIds;
	RefreshListView listView;
	VideoBatchAdapter2 adapter;
	VideoBatchDeleteTask loader;
	CommonProgressDialogFragment progressDialog, deleteProgressDialog;
	private VideoBatchLoadTask loadTask;

	// 按 updateTime 的日期（前 10 位）分组，同一日期每组最多 4 个
	static List groupByUpdateDate(VideoBatchManagerActivity activity, List list) {
		List groups = null;
		if (list != null && list.size() >= 0) {
			groups = new ArrayList();
			String lastDate = null;
			for (Object item : list) {
				Map video = (Map) item;
				String date = StringUtils.obj2String(video.get("updateTime")).substring(0, 10);
				if (TextUtils.isEmpty(lastDate)
						|| !date.equalsIgnoreCase(lastDate)
						|| ((List) groups.get(groups.size() - 1)).size() == 4) {
					List group = new ArrayList();
					group.add(video);
					groups.add(group);
				} else {
					((List) groups.get(groups.size() - 1)).add(video);
				}
				lastDate = date;
			}
		}
		return groups;
	}

	/**
	 * Request code 23 lets the caller pick out this screen's result in onActivityResult.
	 */
	public static void start(Activity act, String id) {
		Intent intent = new Intent(act, VideoBatchManagerActivity.class);
		intent.putExtra("videoTypeId", id);
		act.startActivityForResult(intent, 23);
		act.overridePendingTransition(R.anim.slide_in_from_right,
				R.anim.slide_zoomout);
	}

	// 批量删除视频
	public void add(View v) {
		// With nothing selected only a toast appears; deletion always passes through the confirm
		// dialog first.
		if (selectedIds != null && selectedIds.size() > 0) {
			new ConfirmDialog(getString(R.string.txt_batch_delete_video_hint),
					new DeleteConfirmListener(this)).show(
					getSupportFragmentManager(), ConfirmDialog.class.getName());
		} else {
			FileCache.showShortToast(VideoBatchManagerActivity.this.getApplicationContext()
					, R.string.txt_mark_to_delete_video);
		}
	}

	public void back(View v) {
		finishWithExitAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_video_batch_manager);
		getSupportActionBar().hide();
		listView = (RefreshListView) findViewById(R.id.video_batch_list);
		listView.setShowIndicator(false);

		groupedBatch = new ArrayList<List<Map<String, Object>>>();
		selectedIds = new ArrayList<String>();
		String videoTypeId = getIntent().getStringExtra("videoTypeId");
		Map<String, Object> params = new HashMap<String, Object>();

		// A missing or empty id selects the second branch, which requires a list of groups under
		// data; without that extra addAll throws.
		if (!TextUtils.isEmpty(videoTypeId)) {
			params.put("videoTypeId", videoTypeId);

			if (CommonUtils.isNullOrCancelled(loadTask)) {
				loadTask = new VideoBatchLoadTask(this, params);
				loadTask.executeOnExecutor(BaseAsyncTask.executor);
			}
		}else {
			groupedBatch.addAll((ArrayList<List<Map<String, Object>>>)
						getIntent().getSerializableExtra("data"));
			if (adapter == null) {
				adapter = new VideoBatchAdapter2(this
						, groupedBatch);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}

		// An empty string fills the title format's argument.
		setTitleText(this, getString(R.string.txt_batch_delete_title, ""));
		setRightText(this, R.string.txt_confirm);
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
