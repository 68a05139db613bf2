/*
 * Tracks the page shown in the preview pager and writes its index to the activity, where the check
 * listener and the pager adapter read it.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

final class PreviewPageListener implements ViewPager.OnPageChangeListener {

	private PreViewActivity activity;
	
	PreviewPageListener(PreViewActivity activity) {
		this.activity = activity;
	}

	public final void onPageSelected(int position) {
		activity.position = position;
		// One-based counter, e.g. index 2 of 7 images shows 3/7.
		String pageShow = (position + 1) + "/" + activity.imagePaths.size();
		activity.titleBar.setRightText(pageShow);

		//只有图片真实存在时才去更新是否选中的标记
		if(CommonUtils.isFileAccessible(activity.imagePaths.get(activity.position)))
		{
			activity.selectCheckBox.setVisibility(View.VISIBLE);
			activity.selectCheckBox.setChecked(activity.selectedFlags.get(activity.position));
		}
		else
		{
			activity.selectCheckBox.setVisibility(View.GONE);
		}
	}

	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	public final void onPageScrollStateChanged(int state) {
	}
}
