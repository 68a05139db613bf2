/*
 * Toggles the selection flag of the image shown in the preview and keeps the checkbox and the
 * title count in step.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import android.view.View;

final class PreviewCheckListener implements View.OnClickListener {

	private PreViewActivity activity;
	
	PreviewCheckListener(PreViewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		boolean selected = activity.selectedFlags.get(activity.position);

		if (selected) {
			// Removing and then adding at the same index replaces the flag. Unchecking adds the
			// path to selectedPaths and checking removes it, so selectedPaths holds the unchecked
			// images. The title shows the total minus them, e.g. 2 of 5 unchecked gives 3/5.
			activity.selectedFlags.remove(activity.position);
			activity.selectedFlags.add(activity.position, false);
			activity.selectedPaths.add(activity.imagePaths.get(activity.position));
		} else {
			activity.selectedFlags.remove(activity.position);
			activity.selectedFlags.add(activity.position, true);
			activity.selectedPaths.remove(activity.imagePaths.get(activity.position));
		}

		activity.selectCheckBox.setChecked(activity.selectedFlags.get(activity.position));
		activity.titleBar.setRightText(""+ (activity.imagePaths.size() - activity.selectedPaths.size()) 
				+ "/" + activity.imagePaths.size());
	}

}
