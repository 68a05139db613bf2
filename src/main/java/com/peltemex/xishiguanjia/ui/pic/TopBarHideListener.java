package com.peltemex.xishiguanjia.ui.pic;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the hide animation of the top bar of PicsActivity by taking the bar out of sight.
 */
final class TopBarHideListener implements Animation.AnimationListener {
    private PicsActivity activity;

    TopBarHideListener(PicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.topLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
