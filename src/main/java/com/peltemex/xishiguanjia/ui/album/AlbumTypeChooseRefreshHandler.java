/*
 * Decides when the choose screen may start a pull-to-refresh and starts its reload. A pull is
 * allowed only when the activity's listView can be pulled down.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 上划、刷新事件监听
 *
 */
final class AlbumTypeChooseRefreshHandler implements PtrHandler {
	
	private AlbumTypeChooseActivity activity = null;
	
	AlbumTypeChooseRefreshHandler(AlbumTypeChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View header) {
		// The check uses activity.listView rather than the content view passed in, so the list's
		// scroll position alone decides.
		return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.listView, header);
	}
	
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		//为空、已被取消或已结束时才重新执行
		if (CommonUtils.isNullOrCancelled(activity.loadTask)) {
			// Null params are sent to the load task, and a new task starts only when the previous
			// one is null or finished.
			activity.loadTask = new LoadChooseAlbumTypesTask(activity, null);
			activity.loadTask.execute();
		}
	}
	
}
