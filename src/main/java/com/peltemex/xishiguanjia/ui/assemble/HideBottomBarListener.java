package com.peltemex.xishiguanjia.ui.assemble;

import android.view.View;
import android.view.animation.Animation;

/**
 * Of AssembleViewActivity's bottomBar: takes the bar out of sight when the hide animation ends.
 */
final class HideBottomBarListener implements Animation.AnimationListener {

    private AssembleViewActivity activity;

    HideBottomBarListener(AssembleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.bottomBar.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
