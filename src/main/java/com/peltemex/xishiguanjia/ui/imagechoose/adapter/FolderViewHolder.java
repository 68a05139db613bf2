package com.peltemex.xishiguanjia.ui.imagechoose.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the child views of a folder row.
 */
final class FolderViewHolder {
	ImageView cover;
	TextView name;
	TextView count;
	ImageView check;
	final FolderAdapter adapter;

	FolderViewHolder(FolderAdapter folderadapter, View view) {
		this.adapter = folderadapter;
		this.cover = (ImageView) view.findViewById(2131559242);
		this.name = (TextView) view.findViewById(2131558947);
		this.count = (TextView) view.findViewById(2131559243);
		this.check = (ImageView) view.findViewById(2131558727);
		// Storing the holder as the tag lets FolderAdapter.getView reuse it for recycled rows.
		view.setTag(this);
	}
}
