/*
 * Shows a date hint while the image grid is flung. Scroll-state changes toggle the fragment's
 * hintText, and while it is visible each scroll sets it to the last-modified date of the image
 * just after the first visible one.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import android.view.View;
import android.widget.AbsListView;

import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// 滑动监听
final class DateScrollListener implements AbsListView.OnScrollListener {
	private MultiImageSelectorFragment fragment;

	DateScrollListener(MultiImageSelectorFragment fragment) {
		this.fragment = fragment;
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// A touch scroll matches neither branch, so the hint keeps whatever visibility it already
		// had.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			this.fragment.hintText.setVisibility(View.GONE);
			return;
		}
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			this.fragment.hintText.setVisibility(View.VISIBLE);
			return;
		}
	}

	public final void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItemCount, int position) {
		if (this.fragment.hintText.getVisibility() != View.VISIBLE)
			return;

		// The last parameter is reused as scratch, e.g. with first visible item 9 and 10 items, 10
		// is clamped to 9, the last index.
		position = firstVisibleItem + 1;
		if (position == listView.getAdapter().getCount())
			position = listView.getAdapter().getCount() - 1;

		firstVisibleItem = position;

		ImageItem item = (ImageItem) listView.getAdapter().getItem(
				firstVisibleItem);

		if (item != null) {
			fragment.hintText.setText(getfileModifytime(item.path));
			return;
		}

		return;
	}

	/**
	 * Formats the file's modification time as yyyy-MM-dd, or returns an empty string when the file
	 * does not exist.
	 */
	private String getfileModifytime(String filePath) {
		String fileModifytime = "";
		File file = new File(filePath);
		if (file.exists()) {
			long modifiedTime = file.lastModified();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",
					Locale.CHINA);
			fileModifytime = formatter.format(new Date(modifiedTime));
		}
		return fileModifytime;
	}
}
