/*
 * Brackets an expand or collapse animation on an ExpandableTextView. At the start it sets the
 * content's alpha to expandFraction, the same point the fade in ExpandAnimation starts from. At
 * the end it clears the view's animating flag.
 */
package com.peltemex.xishiguanjia.view;

import android.view.animation.Animation;

final class ExpandAnimationListener implements Animation.AnimationListener {
    private ExpandableTextView view;

    ExpandAnimationListener(ExpandableTextView expandableTextView) {
        this.view = expandableTextView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.view.content.setAlpha(this.view.expandFraction);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The finished animation is detached before the animating flag is cleared.
        this.view.clearAnimation();
        this.view.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
