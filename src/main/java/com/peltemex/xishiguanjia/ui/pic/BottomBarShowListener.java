package com.peltemex.xishiguanjia.ui.pic;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts the show animation of the bottom bar of PicsActivity by bringing the bar back.
 */
final class BottomBarShowListener implements Animation.AnimationListener {
    private PicsActivity activity;

    BottomBarShowListener(PicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
