/*
 * Sizes the image grid after its first layout pass. It works out how many fixed-width columns fit,
 * spreads the leftover width into an item width for the grid adapter, and builds the folder popup
 * from the grid's size if none exists yet. It then unregisters itself so the work runs only once.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.peltemex.xishiguanjia.R;

final class ColumnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private MultiImageSelectorFragment fragment;

	ColumnLayoutListener(MultiImageSelectorFragment fragment) {
		this.fragment = fragment;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public final void onGlobalLayout() {
		int width = this.fragment.gridView.getWidth();
		int height = this.fragment.gridView.getHeight();
		int columnWidth = this.fragment.getResources().getDimensionPixelOffset(
				R.dimen.column_width);
		int spacing = this.fragment.getResources().getDimensionPixelOffset(
				R.dimen.spacing);
		// Integer division, e.g. a 1080 px grid with 240 px columns and 6 px spacing gives 4
		// columns and items of (1080 - 18) / 4 = 265 px.
		int columnCount = width / columnWidth;
		int itemWidth = (width - spacing * (columnCount - 1)) / columnCount;
		this.fragment.gridAdapter.setColumnCount(itemWidth);
		if (this.fragment.folderPopup == null)
			this.fragment.createFolderPopup(width, height);
		// removeOnGlobalLayoutListener exists from API 16; older versions only have the deprecated
		// name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.fragment.gridView.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
			return;
		}
		this.fragment.gridView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
	}

}
