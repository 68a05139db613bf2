/*
 * Finishes the image selector with RESULT_OK and the activity's selected paths under
 * "select_result" when the confirm button is tapped. With nothing selected the tap does nothing
 * and the activity stays open.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peltemex.xishiguanjia.utils.DebugLog;

final class ConfirmClickListener implements View.OnClickListener {

	
	private MultiImageSelectorActivity activity;
	
	ConfirmClickListener(MultiImageSelectorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.selectedPaths != null && activity.selectedPaths.size() > 0) {
			Intent data = new Intent();
			for (String string : activity.selectedPaths) {
				DebugLog.error(string);
			}
			data.putStringArrayListExtra("select_result", activity.selectedPaths);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} 
	}

}
