package com.peltemex.xishiguanjia.ui.pic.fragment;

import com.peltemex.xishiguanjia.ui.pic.PicsActivity;

import uk.co.senab.photoview.h;

/**
 * Taps toggle PicsActivity's bars, so any other host activity fails the cast.
 */
final class PhotoTapListener implements h {

    private PicFragment fragment;

    PhotoTapListener(PicFragment fm) {
        fragment = fm;
    }

    @Override
    public final void a() {
        ((PicsActivity)fragment.getActivity()).toggleBars();
    }
}
