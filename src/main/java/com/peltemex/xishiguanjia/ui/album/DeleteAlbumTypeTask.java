/*
 * Deletes one album type on the server in the background, then reloads the AlbumTypeActivity list.
 * onPreExecute shows a loading message naming the nickname. doInBackground posts the id and yields
 * a Boolean. onPostExecute dismisses the loading, toasts the outcome and starts a
 * LoadAlbumTypesTask for activity.userId, unless the activity's loadTask is still running.
 */
package com.peltemex.xishiguanjia.ui.album;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除影集类型
 *
 */
final class DeleteAlbumTypeTask extends BaseAsyncTask {
	
	private Long id = null;
	
	private String nickname = "";
	
	private AlbumTypeActivity activity = null;
	
	public DeleteAlbumTypeTask(AlbumTypeActivity activity, Long id, String nickname) {
		super();
		this.activity = activity;
		this.id = id;
		this.nickname = nickname;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		com.peltemex.xishiguanjia.tip.help.CommonUtils.showLoading(activity, activity.getString(R.string.ask_is_sure_del_collect_blank_content, nickname), false);
	}
	
	@Override
	protected Object doInBackground(Object[] unsed) {
		return deleteAlbumType();
	}
	
	@Override
	protected void onPostExecute(Object o) {
		// Always non-null, since deleteAlbumType returns only true or false.
		Boolean result = (Boolean) o;
		super.onPostExecute(result);
		com.peltemex.xishiguanjia.tip.help.CommonUtils.dismissLoading();

		if (result) {
			FileCache.showShortToast(activity,  R.string.remove_album_type_completion);
		} else {
			FileCache.showShortToast(activity,  R.string.remove_album_type_failed);
		}

		// 删除后重新加载列表
		if (CommonUtils.isNullOrCancelled(activity.loadTask)) {
			activity.mPtrFrameLayout.autoRefresh();
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", activity.userId);
			activity.loadTask = new LoadAlbumTypesTask(activity, params);
			activity.loadTask.execute();
		} else {
			// A load already in flight will refill the list itself, so only the refresh header is
			// closed here.
			activity.mPtrFrameLayout.refreshComplete();
		}
	}
	
	/**
	 * 删除影集类型
	 */
	private Boolean deleteAlbumType() {
		Boolean result = false;
		
		Map<String, String> params = new HashMap<String, String>();
		// id must be set: toString runs before the try, so a null id throws out of the background
		// step instead of yielding false.
		params.put("id", id.toString());
		
		try {
			BaseBean back = HttpUtils
					.getInstance()
					.getDataByPost(
							"https://app.backend.example/xzbAlbumType/deleteLogic",
							params, Object.class);
			// Success needs both a reply and its success flag; a null reply, success false or any
			// exception all give false.
			if (back != null && back.success) {
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}

}
