package com.peltemex.xishiguanjia.ui.assemble;

import android.view.View;
import android.view.animation.Animation;

/**
 * Of AssembleViewActivity's topBar: takes the bar out of sight when the hide animation ends.
 */
final class HideTopBarListener implements Animation.AnimationListener {

    private AssembleViewActivity activity;

    HideTopBarListener(AssembleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.topBar.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
