/*
 * Turns a tap on a row of the choose screen's list into that screen's result. The tapped position
 * indexes the activity's albumTypes list, and the chosen bean goes to finishWithResult.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.AlbumTypeBean;

final class AlbumTypeChooseItemClickListener implements AdapterView.OnItemClickListener {
	
	private AlbumTypeChooseActivity activity = null;
	
	AlbumTypeChooseItemClickListener(AlbumTypeChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AlbumTypeBean bean = activity.albumTypes.get(position);
		AlbumTypeChooseActivity.finishWithResult(activity, bean);
	}
	
}
