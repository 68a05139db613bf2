/*
 * Loads album types for AlbumTypeChooseActivity, with a loading overlay shown in onPreExecute and
 * dismissed in onPostExecute. The background step posts params to dataList. The UI step replaces
 * the activity's albumTypes with the result, rebinds and redraws the adapter, and ends the
 * ptrFrame refresh. AlbumTypeChooseRefreshHandler starts it with null params.
 */
package com.peltemex.xishiguanjia.ui.album;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 加载用户影集信息
 * 
 *
 */
final class LoadChooseAlbumTypesTask extends BaseAsyncTask {
	
	private Map<String, String> params = null;
	
	private AlbumTypeChooseActivity activity = null;
	
	public LoadChooseAlbumTypesTask(AlbumTypeChooseActivity activity,
			Map<String, String> params) {
		super();
		this.activity = activity;
		this.params = params;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingRes(activity, R.string.loading, false);
	}
	
	@Override
	protected Object doInBackground(Object[] unsed) {
		return loadAlbumTypes();
	}
	
	@Override
	protected void onPostExecute(Object o) {
		List<AlbumTypeBean> albumTypes = (List<AlbumTypeBean>) o;
		super.onPostExecute(albumTypes);
		// Reports to the load-more footer whether the result is empty, with false for more pages.
		activity.listContainer.loadMoreFinish((albumTypes == null || albumTypes.size() <= 0), false);
		
		
        // Only null counts as failure, and it leaves the old rows in place. A non-null empty list
        // still goes through the else branch and clears the shown rows.
        if (albumTypes == null) {
            CommonUtils.dismissLoading();
            activity.ptrFrame.refreshComplete();
        } else {
            //清理原始数据，重新装载
            if (activity.albumTypes == null) {
                activity.albumTypes = new ArrayList<AlbumTypeBean>();
            } else {
                activity.albumTypes.clear();
            }
            activity.albumTypes.addAll(albumTypes);
            //绑定数据
            activity.albumAdapter.setAlbumTypes(activity.albumTypes);
            //通知到adapter
            activity.albumAdapter.notifyDataSetChanged();
            
            // The overlay is dismissed on both branches, so it never outlives the task's result.
            CommonUtils.dismissLoading();
            // 图片列表刷新完成之后刷新ptr
            activity.ptrFrame.refreshComplete();
        }
	}

	/**
	 * 加载影集列表
	 */
	private List<AlbumTypeBean> loadAlbumTypes() {
		// Stays null on a thrown exception, a null reply or success false, which the UI step
		// treats as failure.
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
