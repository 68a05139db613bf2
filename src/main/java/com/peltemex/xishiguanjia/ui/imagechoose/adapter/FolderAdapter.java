/*
 * Feeds the image chooser's folder list, putting a made-up “all images” row at position 0 ahead of
 * one row per folder. setFolders and setSelectedIndex change the state and refresh the list.
 * getView reuses the FolderViewHolder tagged on each row and fills in a name, an image count and a
 * cover image. The “all images” row sums the images of every folder and borrows the first folder's
 * cover.
 */
package com.peltemex.xishiguanjia.ui.imagechoose.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageFolder;

import java.util.ArrayList;
import java.util.List;

public final class FolderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Never null: a non-empty list is adopted by reference, and null or empty input clears the
	 * current list instead.
	 */
	private List<ImageFolder> folders = new ArrayList();
	/**
	 * An adapter position, not a folder index, so 0 checks the “all images” row.
	 */
	private int selectedIndex = 0;
	private LayoutInflater inflater;

	public FolderAdapter(Context context) {
		this.context = context;
		this.inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
		context.getResources().getDimensionPixelOffset(
				R.dimen.image_folder_cover_size);
	}

	public final void setFolders(List<ImageFolder> folders) {
		if ((folders != null) && (folders.size() > 0))
			this.folders = folders;
		else {
			this.folders.clear();
		}
		notifyDataSetChanged();
	}

	// 第一项为“所有图片”
	public final int getCount() {
		// Because of the extra row, an empty folder list still gives a count of 1.
		return this.folders.size() + 1;
	}

	private ImageFolder getFolder(int i) {
		if (i == 0)
			return null;
		// Skips the “all images” row, so position 3 reads folders.get(2).
		return this.folders.get(i - 1);
	}

	public final Object getItem(int i) {
		return getFolder(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewGroup) {
		FolderViewHolder holder;
		if (view == null) {
			view = this.inflater.inflate(R.layout.image_choose_list_item_folder, viewGroup, false);
			holder = new FolderViewHolder(this, view);

		} else {
			holder = (FolderViewHolder) view.getTag();
		}

		if (holder != null) {
			if (i == 0) {
				holder.name.setText("所有图片");
				holder.count.setText("" + getTotalImageCount() + "张");
				// With no folders there is no cover to borrow, so no image is loaded for this row.
				if (this.folders.size() > 0) {
					ImageFolder imageFolder = folders.get(0);
					CommonUtils.loadImagePlain((Activity) context, holder.cover,
							imageFolder.cover.path);
				}
			} else {
				ImageFolder imageFolder1 = getFolder(i);
				holder.name.setText(imageFolder1.name);
				holder.count.setText((new StringBuilder())
						.append(imageFolder1.images.size()).append("张")
						.toString());
				CommonUtils.loadImagePlain((Activity) holder.adapter.context, holder.cover,
						imageFolder1.cover.path);
			}

			if (selectedIndex == i)
				holder.check.setVisibility(View.VISIBLE);
			else
				holder.check.setVisibility(View.GONE);
		}

		return view;
	}

	private int getTotalImageCount() {
		// Folders holding 3 and 5 images give 8.
		int i = 0;

		if ((folders != null) && (folders.size() > 0)) {
			for (ImageFolder folder : folders)
				i += folder.images.size();
		}

		return i;
	}

	public final void setSelectedIndex(int i) {
		// Refreshes only on a real change, so tapping the checked row again redraws nothing.
		if (selectedIndex != i) {
			this.selectedIndex = i;
			this.notifyDataSetChanged();
		}
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}
}
