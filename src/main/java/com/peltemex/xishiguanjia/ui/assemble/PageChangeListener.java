package com.peltemex.xishiguanjia.ui.assemble;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps the current index and the "n/total" text in step with the visible page. GIF images can
 * not be saved, so the download button hides when the list holds one.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {

    private AssembleViewActivity activity;
    private boolean isGif;

    PageChangeListener(AssembleViewActivity activity, boolean isGif) {
        this.activity = activity;
        this.isGif = isGif;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentIndex = position;
        activity.indexText.setText(String.valueOf(position + 1) + "/" + activity.files.size());
        activity.downloadButton.setVisibility(isGif ? View.GONE : activity.downloadButton.getVisibility());
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
