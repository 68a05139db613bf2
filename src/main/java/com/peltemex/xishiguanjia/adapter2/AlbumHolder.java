/*
 * Caches an album cell's squared image and video mark icon so recycled cells skip findViewById.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.widget.ImageView;

import com.peltemex.xishiguanjia.view.ui.UISquaredImageView;

final class AlbumHolder {
	UISquaredImageView image;
	ImageView markIcon;

	AlbumHolder(TeamAlbumAdapter adapter) {
	}
}
