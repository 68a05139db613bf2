/*
 * Reveals the guide screen's dot container: it makes the container visible, then fades it in with
 * the alpha_in animation.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.peltemex.xishiguanjia.R;

final class GuideShowTask implements Runnable {
    private GuideActivity activity;

    GuideShowTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.dotContainer.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.alpha_in);
        // Fill-after keeps the fade's end state, so the dots stay shown once it finishes.
        animation.setFillAfter(true);
        activity.dotContainer.startAnimation(animation);
    }
}
