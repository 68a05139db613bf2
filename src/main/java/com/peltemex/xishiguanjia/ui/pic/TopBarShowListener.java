package com.peltemex.xishiguanjia.ui.pic;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts the show animation of the top bar of PicsActivity by bringing the bar back.
 */
final class TopBarShowListener implements Animation.AnimationListener {
    private PicsActivity activity;

    TopBarShowListener(PicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.topLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
