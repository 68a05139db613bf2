/*
 * Posts a new video's title, link and memo to the team's video endpoint in the background, then
 * reports the outcome on TeamWriteVideoActivity. The caller passes three strings in that order. On
 * success it shows a toast, posts an EventMessage of type 3 so the video list reloads, sets
 * RESULT_OK and closes the screen. On failure it only shows a toast and leaves the form open.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.EventMessage;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class TeamVideoSubmitTask extends BaseAsyncTask {
	private TeamWriteVideoActivity activity;
	
	TeamVideoSubmitTask(TeamWriteVideoActivity activity) {
		this.activity = activity;
	}
	
	@Override protected final Object doInBackground(Object[] params) {
		return submitVideo((String[]) params);
	}
	
	@Override protected final void onPostExecute(Object result) {
		Boolean success = (Boolean) result;
		super.onPostExecute(success);
		CommonUtils.dismissLoading();
		// submitVideo returns only true or false, never null.
		if (success) {
			FileCache.showShortToast(activity, R.string.video_save_success);
			RxBus.getDefault().post(new EventMessage(3));
			activity.setResult(Activity.RESULT_OK);
			activity.finishActivity();
		} else {
			FileCache.showShortToast(activity, R.string.video_save_failed);
		}
	}

	@Override protected final void onPreExecute() {
		super.onPreExecute();
		// Hides the keyboard opened from the title field before the loading dialog appears.
		CommonUtils.hideKeyboard(activity.titleEdit);
		CommonUtils.showLoadingRes(activity, R.string.in_set, false);
	}
	
	private Boolean submitVideo(String... params) {
		String title = params[0];
		String link = params[1];
		String memo = params[2];
		Map<String, String> kv = new HashMap<String, String>();
		kv.put("title", title);
		kv.put("videoPath", link);
		kv.put("memo", memo);
		try {
			BaseBean bean = HttpUtils.getInstance().getDataByPost(
					"https://app.example/xzbTeamVideo/"
                            + String.valueOf(activity.teamId), kv, Object.class);
			// Any exception or unsuccessful response falls through to false.
			if (bean != null && bean.success) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
}
