/*
 * Animator listener whose four callbacks all do nothing, for places that require an
 * AnimatorListener but need no reaction to the animation.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.nineoldandroids.animation.Animator;

class EmptyAnimatorListener implements Animator.AnimatorListener {
    EmptyAnimatorListener(ScheduleFragmentV2 fragment) {
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
