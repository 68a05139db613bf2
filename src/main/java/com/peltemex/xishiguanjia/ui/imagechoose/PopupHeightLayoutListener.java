/*
 * Recomputes the grid item width after a layout pass, the same way as the column layout listener.
 * It also sets the folder popup's height to five eighths of the grid's height if the popup exists,
 * then unregisters itself so it runs once.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.peltemex.xishiguanjia.R;

final class PopupHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private MultiImageSelectorFragment fragment;

	PopupHeightLayoutListener(MultiImageSelectorFragment fragment) {
		this.fragment = fragment;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public final void onGlobalLayout() {
		int height = this.fragment.gridView.getHeight();
		int width = this.fragment.getResources().getDimensionPixelOffset(
				R.dimen.column_width);
		int col = this.fragment.gridView.getWidth() / width;
		int space = this.fragment.getResources().getDimensionPixelOffset(
				R.dimen.spacing);

		width = (this.fragment.gridView.getWidth() - (col - 1) * space) / col;

		this.fragment.gridAdapter.setColumnCount(width);
		if (this.fragment.folderPopup != null) {
			// Integer math, e.g. an 800 px grid gives 5 * 800 / 8 = 500 px.
			this.fragment.folderPopup.setHeight(5 * height / 8);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.fragment.gridView.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
			return;
		} else {
			this.fragment.gridView.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		}
	}
}
