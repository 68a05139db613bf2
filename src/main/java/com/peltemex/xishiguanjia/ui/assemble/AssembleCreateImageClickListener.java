/*
 * Handles taps in the thumbnail grid of AssembleCreateActivity. A tap on the slot after the last
 * thumbnail opens the image picker, capped by the image-count resource. A tap on an existing
 * thumbnail opens a full-screen viewer over the whole list.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.ImageShowActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class AssembleCreateImageClickListener implements AdapterView.OnItemClickListener {

	private AssembleCreateActivity activity;

	AssembleCreateImageClickListener(AssembleCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position equal to the list size is the trailing add slot; with 3 thumbnails, position 3.
		if (position == activity.thumbnails.size()) {
			CommonUtils.openImagePickerWithLimit(activity, activity.thumbnails, 
					activity.getResources().getInteger(R.integer.assemble_write_image_count));
		} else {
			// A thumbnail whose file cannot be accessed is ignored without feedback.
			if (CommonUtils.isFileAccessible(activity.thumbnails.get(position))) {
				Intent intent = ImageShowActivity.createIntent(
						position, activity.thumbnails);
				activity.startActivityForResult(intent, 10043);
				activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		}
	}

}
