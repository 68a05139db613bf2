/*
 * Tracks which image the pager shows. The title bar's right button is made visible only when that
 * image's path passes the isFileAccessible check.
 */
package com.peltemex.xishiguanjia.ui;

import android.support.v4.view.ViewPager;

import com.peltemex.xishiguanjia.utils.CommonUtils;

final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    private ImageShowActivity activity;

    ImagePageChangeListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Stored first so that the delete callback removes the page now on screen.
        activity.currentPosition = position;
        // 显示删除按钮
        if (CommonUtils.isFileAccessible(activity.imageUrls.get(position))) {
            activity.titleBar.setRightVisible(true);
        } else {
            activity.titleBar.setRightVisible(false);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
