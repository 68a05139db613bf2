/*
 * Opens PreViewActivity with the fragment's current selectedPaths under "imglist", wrapped in a
 * Bundle extra that PreViewActivity.initData unpacks under the same key.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PreviewClickListener implements View.OnClickListener { 

	private MultiImageSelectorFragment fragment;
	
	PreviewClickListener(MultiImageSelectorFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), PreViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("imglist", fragment.selectedPaths);
		intent.putExtra("", bundle);
		fragment.startActivity(intent);
	}

}
