package com.peltemex.xishiguanjia.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Gallery look: the page in the middle is full size, its neighbours shrink and fade with distance.
 */
public class GalleryPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * distance);
    }
}
