/*
 * Forwards every tap on the fragment's photo to PicsActivity.toggleBars, so the hosting activity
 * must be a PicsActivity or the cast fails.
 */
package com.peltemex.xishiguanjia.ui.pic.fragment;

import com.peltemex.xishiguanjia.ui.pic.PicsActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

import android.view.View;

final class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    private PicFragment fragment;

    PhotoTapListener(PicFragment fm) {
        fragment = fm;
    }

    @Override
    public final void onPhotoTap(View view, float x, float y) {
        ((PicsActivity)fragment.getActivity()).toggleBars();
    }
}
