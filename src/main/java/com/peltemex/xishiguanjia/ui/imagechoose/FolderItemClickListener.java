/*
 * Switches the grid to the folder picked in the folder popup by restarting the fragment's media
 * loader. It then marks that row selected, closes the popup and scrolls the grid back to the top.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageFolder;

final class FolderItemClickListener implements AdapterView.OnItemClickListener {
	private MultiImageSelectorFragment fragment;

	FolderItemClickListener(MultiImageSelectorFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView<?> adapterView,
			View itemView, int index, long id) {

		// Row 0 stands for all images: loader id 0 queries every image and the camera cell is
		// shown. Other rows use loader id 1 filtered by the folder's path, and the camera is
		// hidden even when the row yields no folder.
		if (index == 0) {
			this.fragment.getActivity().getSupportLoaderManager()
					.restartLoader(0, null, this.fragment.loaderCallbacks);
			this.fragment.folderButton
					.setText(R.string.folder_all);
			this.fragment.gridAdapter.setShowCamera(true);
		} else {
			ImageFolder itemFolder = (ImageFolder) adapterView
					.getAdapter().getItem(index);
			if (itemFolder != null) {
				Bundle bundle = new Bundle();
				bundle.putString("path", itemFolder.path);
				this.fragment
						.getActivity()
						.getSupportLoaderManager()
						.restartLoader(1, bundle, fragment.loaderCallbacks);
				this.fragment.folderButton.setText(itemFolder.name);
			}

			this.fragment.gridAdapter.setShowCamera(false);
		}

		this.fragment.folderAdapter.setSelectedIndex(index);
		this.fragment.folderPopup.dismiss();
		this.fragment.gridView.smoothScrollToPosition(0);
	}
}
