/*
 * Caches the thumbnail and check-mark views of one image cell and sets itself as the view's tag.
 * ImageGridAdapter.getView reads the tag back to reuse the cell and to tell it apart from a camera
 * tile.
 */
package com.peltemex.xishiguanjia.ui.imagechoose.adapter;

import android.view.View;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.ui.UISquaredImageView;

final class ImageViewHolder {
	UISquaredImageView thumb;
	ImageView check;
	final ImageGridAdapter adapter;

	ImageViewHolder(ImageGridAdapter imageGridAdapter, View view) {
		this.adapter = imageGridAdapter;
		thumb = (UISquaredImageView) view.findViewById(R.id.image);
		check = (ImageView) view.findViewById(R.id.checkmark);
		view.setTag(this);
	}
}
