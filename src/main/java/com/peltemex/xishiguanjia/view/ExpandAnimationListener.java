package com.peltemex.xishiguanjia.view;

import android.view.animation.Animation;

/**
 * Ties the start and end of the expand animation to ExpandableTextView.
 */
final class ExpandAnimationListener implements Animation.AnimationListener {
    private ExpandableTextView view;

    ExpandAnimationListener(ExpandableTextView expandableTextView) {
        this.view = expandableTextView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Runs once with the stored expandFraction, before the first frame.
        ExpandableTextView.access$3200(this.view.content, this.view.expandFraction);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The finished animation is detached before access$3300 runs with false.
        this.view.clearAnimation();
        ExpandableTextView.access$3300(this.view, false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
