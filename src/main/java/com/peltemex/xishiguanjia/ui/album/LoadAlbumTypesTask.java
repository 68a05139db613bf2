/*
 * Runs the list load for AlbumTypeActivity: the background step posts params to dataList, and
 * onPostExecute applies the result on the UI thread. It writes the activity's albumTypes, adapter,
 * load-more container, refresh frame and title bar, and reads its userId intent extra.
 * DeleteAlbumTypeTask starts it after each delete.
 */
package com.peltemex.xishiguanjia.ui.album;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches album types from the dataList endpoint and replaces the activity's list with them. A
 * null or empty result empties the list.
 */
final class LoadAlbumTypesTask extends BaseAsyncTask {
	
	private Map<String, String> params = null;
	
	private AlbumTypeActivity activity = null;
	
	public LoadAlbumTypesTask(AlbumTypeActivity activity, Map<String, String> params) {
		super();
		this.activity = activity;
		this.params = params;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected Object doInBackground(Object[] unsed) {
		return loadAlbumTypes();
	}
	
	@Override
	protected void onPostExecute(Object o) {
		List<AlbumTypeBean> albumTypes = (List<AlbumTypeBean>) o;
		super.onPostExecute(albumTypes);
		// The first argument is true when the result is null or empty; passing false for more
		// pages means the footer never offers a next page.
		activity.loadMoreListViewContainer.loadMoreFinish((albumTypes == null || albumTypes.size() <= 0), false);

		if (albumTypes != null && albumTypes.size() > 0) {			
			//清理原始数据，重新装载
			if (activity.albumTypes == null) {
				// The list is created lazily on first success; afterwards it is cleared and
				// refilled, so the adapter keeps pointing at the same list object.
				activity.albumTypes = new ArrayList<AlbumTypeBean>();
			} else {
				activity.albumTypes.clear();
			}
			activity.albumTypes.addAll(albumTypes);
			
			//设置中间标题显示图集昵称
			Long userId = Long.valueOf(activity.getIntent().getStringExtra("userId"));
			// Only another user's list changes the title, using the first bean's nickname. For
			// example, a nickname X fills people_album_type with X, while the current user's title
			// stays as it was.
			if (!AlbumTypeActivity.isCurrentUser(userId)) {
				String albumOwnerNickname = "";
				if (activity.albumTypes.size() > 0) {
					albumOwnerNickname = StringUtils.obj2String(activity.albumTypes.get(0).nickname);
				}
				activity.commonTitleBarView.setMiddleText(activity.getString(R.string.people_album_type, albumOwnerNickname));
			}
			
			//绑定数据
			activity.albumAdapter.setAlbumTypes(activity.albumTypes);
			//通知到adapter
			activity.albumAdapter.notifyDataSetChanged();

			// 图片列表刷新完成之后刷新ptr
			activity.mPtrFrameLayout.refreshComplete();
		} else {
			// This branch clears activity.albumTypes without a null check, so it relies on an
			// earlier successful load having created the list.
			activity.albumTypes.clear();
			activity.albumAdapter.notifyDataSetChanged();
			activity.mPtrFrameLayout.refreshComplete();
		}
	}
	
	/**
	 * 加载影集列表
	 */
	private List<AlbumTypeBean> loadAlbumTypes() {
		// Returns null on a thrown exception, a null reply or success false. params is sent as
		// given.
		List<AlbumTypeBean> albumTypes = null;
		
		try {
			BaseBean back = HttpUtils.getInstance().getDataListByPost("https://app.backend.example/xzbAlbumType/dataList",
					params, AlbumTypeBean.class);
			if (back != null && back.success) {
				albumTypes = (List<AlbumTypeBean>) back.data;
			}
		} catch (Exception e) {
			albumTypes = null;
		}
		
		return albumTypes;
	}

}
