/*
 * Waits for the zoom image's first pre-draw, when its measured size is known, and then removes
 * itself. It hands the bitmap, the view, the fragment's blur layer, the radius and the size to
 * PersonalInformationFragment.blurBackground on a new thread.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Once the zoom picture is laid out, a blurred copy of it is made, once, for the blur layer.
 */
final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private PersonalInformationFragment fragment;
    private ImageView imageView;
    private int radius;

    PreDrawListener(PersonalInformationFragment fragment, ImageView imageView, int radius) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.radius = radius;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing the listener first means the blur starts only on the first pass, even though
        // later frames keep drawing.
        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        Drawable drawable = imageView.getDrawable();
        final int width = imageView.getMeasuredWidth();
        final int height = imageView.getMeasuredHeight();
        // Drawables that are not bitmaps, and views measured at zero width or height, get no blur.
        if (drawable instanceof BitmapDrawable && width > 0 && height > 0) {
            final Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PersonalInformationFragment.blurBackground(fragment, source, imageView,
                            fragment.zoomBlurImage, radius, width, height);
                }
            }).start();
        }
        // Returning true lets the current frame draw unchanged.
        return true;
    }
}
