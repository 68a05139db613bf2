package com.peltemex.xishiguanjia.ui.fragment;

import com.ecloud.pulltozoomview.PullToZoomBase;

/**
 * The further the header is pulled, the more the sharp picture shows through the blurred one.
 */
final class PullZoomListener implements PullToZoomBase.OnPullZoomListener {
    private PersonalInformationFragment fragment;

    PullZoomListener(PersonalInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullZooming(int newScrollValue) {
        float pulled = Math.min(1f, Math.abs(newScrollValue) / 300f);
        fragment.zoomBlurImage.setAlpha(1f - pulled);
    }

    @Override
    public final void onPullZoomEnd() {
        fragment.zoomBlurImage.setAlpha(1f);
    }
}
