/*
 * Makes the bottom bar visible as soon as its show animation starts, so the animation can be seen.
 * It mirrors HideBottomBarListener, which hides the bar only once the hide animation ends.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.view.View;
import android.view.animation.Animation;

/**
 * Of AssembleViewActivity's bottomBar: brings the bar back when the show animation starts.
 */
final class ShowBottomBarListener implements Animation.AnimationListener {

    private AssembleViewActivity activity;

    ShowBottomBarListener(AssembleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
