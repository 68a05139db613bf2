/*
 * Routes taps on the image grid. When the adapter shows a camera cell, index 0 opens the camera;
 * any other tap passes the tapped item and its img_selected view to the fragment's selectImage.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageItem;

final class ImageItemClickListener implements AdapterView.OnItemClickListener {

	private int position;
	
	private MultiImageSelectorFragment fragment;
	
	ImageItemClickListener(MultiImageSelectorFragment fragment, int position)
	{
		this.fragment = fragment;
		// selectImage receives this value, fixed at construction, rather than the tapped index.
		this.position = position;
	}

	public final void onItemClick(AdapterView<?> adapterView,
			View itemView, int index, long id) {

		ImageView img_selected;
		ImageItem item;
		
		if (this.fragment.gridAdapter.isShowCamera()) {
			if (index == 0) {
				// 点击拍照按钮
				this.fragment.showCameraAction();
			} else {
				item = (ImageItem) adapterView.getAdapter().getItem(index);
				img_selected = (ImageView) itemView.findViewById(R.id.img_selected);
				this.fragment.selectImage(item, this.position,
						img_selected);
			}
		}
		else {
			item = (ImageItem) adapterView.getAdapter().getItem(index);
			img_selected = (ImageView) itemView.findViewById(R.id.img_selected);
			this.fragment.selectImage(item, this.position,
					img_selected);
		}

	}
}
