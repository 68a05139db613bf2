/*
 * Caches the four views of one folder row, found once by id. It stores itself as the row's tag so
 * FolderAdapter.getView can take it back from a recycled row instead of searching again.
 */
package com.peltemex.xishiguanjia.ui.imagechoose.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;

final class FolderViewHolder {
	ImageView cover;
	TextView name;
	TextView count;
	ImageView check;
	final FolderAdapter adapter;

	FolderViewHolder(FolderAdapter folderAdapter, View view) {
		this.adapter = folderAdapter;
		this.cover = (ImageView) view.findViewById(R.id.cover);
		this.name = (TextView) view.findViewById(R.id.name);
		this.count = (TextView) view.findViewById(R.id.size);
		this.check = (ImageView) view.findViewById(R.id.indicator);
		view.setTag(this);
	}
}
