/*
 * Opens or closes the fragment's folder popup on each tap; on opening, it scrolls the popup list
 * to the row just above the selected folder.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import android.view.View;

final class FolderToggleListener implements View.OnClickListener {

	
	private MultiImageSelectorFragment fragment;
	
	FolderToggleListener(MultiImageSelectorFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		if (fragment.folderPopup.isShowing()) {
			fragment.folderPopup.dismiss();
		} else {
			fragment.folderPopup.show();
			int index = fragment.folderAdapter.getSelectedIndex();
			// E.g. selected index 3 scrolls to row 2; index 0 stays 0 because there is no row
			// above it.
			index = index == 0 ? index : index - 1;
			fragment.folderPopup.getListView().setSelection(index);
		}
	}

}
